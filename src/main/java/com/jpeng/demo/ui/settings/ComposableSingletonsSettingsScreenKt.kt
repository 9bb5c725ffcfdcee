package com.jpeng.demo.ui.settings

import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object ComposableSingletonsSettingsScreenKt {
  /**
   * Builds SettingsScreen with its own copy of the four menu items that SettingsViewModel holds,
   * so labels, colors and icon keys need editing in both places to keep them matching. The version
   * string is passed explicitly but equals the SettingsUiState default. Clicks are ignored here,
   * so no item action runs.
   */
  internal val lambda1: @Composable () -> Unit = {
        com.jpeng.demo.ui.settings.SettingsScreen(
      uiState = com.jpeng.demo.ui.settings.SettingsUiState(version = "2.0.6",
          menuItems = listOf<com.jpeng.demo.ui.settings.SettingsMenuItem>(
          com.jpeng.demo.ui.settings.SettingsMenuItem(labelRes = com.jpeng.demo.R.string.settings_menu_share_app,
              subtitleRes = com.jpeng.demo.R.string.settings_menu_share_app_subtitle, accentStart = androidx.compose.ui.graphics.Color(0xFF3B82F6),
              accentEnd = androidx.compose.ui.graphics.Color(0xFF06B6D4), iconKey = "share"),
          com.jpeng.demo.ui.settings.SettingsMenuItem(labelRes = com.jpeng.demo.R.string.settings_menu_feedback,
              subtitleRes = com.jpeng.demo.R.string.settings_menu_feedback_subtitle, accentStart = androidx.compose.ui.graphics.Color(0xFF8B5CF6),
              accentEnd = androidx.compose.ui.graphics.Color(0xFFEC4899), iconKey = "feedback"),
          com.jpeng.demo.ui.settings.SettingsMenuItem(labelRes = com.jpeng.demo.R.string.settings_menu_privacy_policy,
              subtitleRes = com.jpeng.demo.R.string.settings_menu_privacy_policy_subtitle,
              accentStart = androidx.compose.ui.graphics.Color(0xFF10B981), accentEnd = androidx.compose.ui.graphics.Color(0xFF14B8A6),
              iconKey = "privacy"),
          com.jpeng.demo.ui.settings.SettingsMenuItem(labelRes = com.jpeng.demo.R.string.settings_menu_terms_of_service,
              subtitleRes = com.jpeng.demo.R.string.settings_menu_terms_of_service_subtitle,
              accentStart = androidx.compose.ui.graphics.Color(0xFFF97316), accentEnd = androidx.compose.ui.graphics.Color(0xFFFBBF24),
              iconKey = "terms")
        )),
      onItemClick = {
        
      }
    )
  }
}
