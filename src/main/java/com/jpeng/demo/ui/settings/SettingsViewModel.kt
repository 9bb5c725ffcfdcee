/*
 * Gives the settings screen a fixed menu through a StateFlow. The state is built once, when the
 * ViewModel is created. Nothing in this class changes it afterwards, so collectors only ever
 * receive this one value.
 */
package com.jpeng.demo.ui.settings

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import com.jpeng.demo.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingsViewModel : ViewModel() {

    /**
     * The version is left at the SettingsUiState default. The items are share, feedback, privacy
     * and terms, in that order. ComposableSingletonsSettingsScreenKt repeats the same list, so
     * edits here must also be made there.
     */
    private val _uiState = MutableStateFlow(
        SettingsUiState(
            menuItems = listOf(
                SettingsMenuItem(
                    labelRes = R.string.settings_menu_share_app,
                    subtitleRes = R.string.settings_menu_share_app_subtitle,
                    accentStart = Color(0xFF3B82F6),
                    accentEnd = Color(0xFF06B6D4),
                    iconKey = "share"
                ),
                SettingsMenuItem(
                    labelRes = R.string.settings_menu_feedback,
                    subtitleRes = R.string.settings_menu_feedback_subtitle,
                    accentStart = Color(0xFF8B5CF6),
                    accentEnd = Color(0xFFEC4899),
                    iconKey = "feedback"
                ),
                SettingsMenuItem(
                    labelRes = R.string.settings_menu_privacy_policy,
                    subtitleRes = R.string.settings_menu_privacy_policy_subtitle,
                    accentStart = Color(0xFF10B981),
                    accentEnd = Color(0xFF14B8A6),
                    iconKey = "privacy"
                ),
                SettingsMenuItem(
                    labelRes = R.string.settings_menu_terms_of_service,
                    subtitleRes = R.string.settings_menu_terms_of_service_subtitle,
                    accentStart = Color(0xFFF97316),
                    accentEnd = Color(0xFFFBBF24),
                    iconKey = "terms"
                )
            )
        )
    )

    /**
     * A read-only view of _uiState: callers can collect the state but cannot assign it, and only
     * this class holds the mutable flow.
     */
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()
}
