/*
 * Keeps one composable lambda that draws SettingsScreen from a SettingsUiState built by hand
 * rather than taken from SettingsViewModel. Its four menu items match the ones in
 * SettingsViewModel field for field, in the same order. A change to a label, subtitle, color or
 * icon key in one place therefore has to be copied to the other to keep the two in step.
 */
package com.jpeng.demo.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jpeng.demo.R

@Suppress("ClassName")
internal object ComposableSingletonsSettingsScreenKt {
  /**
   * The version string is passed explicitly, but it equals the SettingsUiState default. Each item
   * pairs a label resource and a subtitle resource with a start and end accent color and an
   * iconKey string.
   */
  internal val defaultSettingsScreenContent: @Composable () -> Unit = {
    SettingsScreen(
      uiState = SettingsUiState(version = "2.0.6",
          menuItems = listOf(
          SettingsMenuItem(labelRes = R.string.settings_menu_share_app,
              subtitleRes = R.string.settings_menu_share_app_subtitle, accentStart = Color(0xFF3B82F6),
              accentEnd = Color(0xFF06B6D4), iconKey = "share"),
          SettingsMenuItem(labelRes = R.string.settings_menu_feedback,
              subtitleRes = R.string.settings_menu_feedback_subtitle, accentStart = Color(0xFF8B5CF6),
              accentEnd = Color(0xFFEC4899), iconKey = "feedback"),
          SettingsMenuItem(labelRes = R.string.settings_menu_privacy_policy,
              subtitleRes = R.string.settings_menu_privacy_policy_subtitle,
              accentStart = Color(0xFF10B981), accentEnd = Color(0xFF14B8A6),
              iconKey = "privacy"),
          SettingsMenuItem(labelRes = R.string.settings_menu_terms_of_service,
              subtitleRes = R.string.settings_menu_terms_of_service_subtitle,
              accentStart = Color(0xFFF97316), accentEnd = Color(0xFFFBBF24),
              iconKey = "terms")
        )),
      onItemClick = {
        
      }
    )
  }
}
