package com.jpeng.demo

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric

/**
 * Does the part of an app's start that Android does and Robolectric leaves out: it creates the
 * content providers the manifest declares (Firebase's init provider among them).
 */
fun installManifestProviders() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
    }
}
