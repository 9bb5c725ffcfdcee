/*
 * Checks that LanguageSwitchUtil steps through a fixed list of languages and hands the choice to
 * the platform as the application locale. With no choice made, getLanguage is null and the first
 * switch picks "cs". Each later switch moves to the next entry and wraps after the last.
 */
package com.jpeng.demo.util

import android.app.LocaleManager
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageSwitchUtilTest {
    @Test
    fun switchingStepsThroughTheLanguagesAndChangesTheAppLocale() {
        // A running AppCompatActivity supplies the LocaleManager read below.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertEquals(null, LanguageSwitchUtil.getLanguage())
        LanguageSwitchUtil.switchLanguage()
        assertEquals("cs", LanguageSwitchUtil.getLanguage())
        LanguageSwitchUtil.setLanguage("id")
        // "id" reads back as "in", and the entry after it is "it".
        assertEquals("in", LanguageSwitchUtil.getLanguage())
        LanguageSwitchUtil.switchLanguage()
        assertEquals("it", LanguageSwitchUtil.getLanguage())
        // The platform holds the app's own locale now.
        assertEquals("it", activity.getSystemService(LocaleManager::class.java)!!.applicationLocales[0].language)
        // Traditional Chinese is the last entry, so the cycle wraps to the first.
        LanguageSwitchUtil.setLanguage("zh-Hant")
        LanguageSwitchUtil.switchLanguage()
        assertEquals("cs", LanguageSwitchUtil.getLanguage())
    }
}
