package com.jpeng.demo.ui.temperature

import androidx.compose.runtime.Composable

/** 使用默认状态渲染温度页的可组合内容。 */
internal val defaultTemperatureScreenContent: @Composable () -> Unit = {
    TemperatureScreen(TemperatureUiState())
}
