/*
 * Settings screen state: a version string plus menu items, empty unless given.
 */
package com.jpeng.demo.ui.settings

data class SettingsUiState(
    val version: String = "2.0.6",
    val menuItems: List<SettingsMenuItem> = emptyList()
)
