/*
 * Renders a weather screen with one horizontally paged page per city; the same life-index list
 * appears under every page. The route passes the view model's state and its selectPage callback to
 * WeatherScreen. Two effects there keep the pager and selectedIndex in step without echoing
 * changes back and forth. Each page stacks a header, a metrics card, an hourly strip, a daily list
 * and a life-index grid. Two helpers map AQI values and icon keys to resources.
 */
package com.jpeng.demo.ui.weather

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jpeng.demo.R
import com.jpeng.demo.data.model.LifeIndexItem
import com.jpeng.demo.data.model.WeatherBundle
import com.jpeng.demo.ui.common.AppLineIcon
import com.jpeng.demo.ui.common.GlassCard
import com.jpeng.demo.ui.common.TinyIndicator
import java.util.Locale
import kotlin.math.roundToInt

/**
 * One page per city; settling on a page selects that city for every screen, and a selection made
 * elsewhere turns the pager to it.
 */
@Composable
fun WeatherScreenRoute(
    model: WeatherViewModel = viewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()
    // selectPage is the screen's only way to change the selection; the pager keeps no selection of
    // its own beyond its current page.
    WeatherScreen(state = state, onSelectPage = model::selectPage)
}

@Composable
internal fun WeatherScreen(state: WeatherUiState, onSelectPage: (Int) -> Unit) {
    // With no cities there is nothing to page through. Returning here also avoids a pager with
    // zero pages and an initial page that does not exist.
    if (state.pages.isEmpty()) return
    // initialPage is used only when the pager state is first remembered; later selection changes
    // reach the pager through the second effect. The page-count lambda is read on demand, so a
    // changed city list changes the count without a new state.
    val pagerState = rememberPagerState(initialPage = state.selectedIndex) { state.pages.size }
    // Lets the long-lived collector below see the latest selectedIndex without restarting.
    val selectedIndex by rememberUpdatedState(state.selectedIndex)
    // Keyed on pagerState, so the collector starts once and lives as long as the pager state does.
    LaunchedEffect(pagerState) {
        // settledPage changes only when a scroll comes to rest, so a drag across pages reports
        // just the final one. The comparison stops a move that came from state from being sent
        // back: after scrollToPage(2) with selectedIndex 2, page 2 settles and no callback runs.
        snapshotFlow { pagerState.settledPage }.collect { page ->
            if (page != selectedIndex) onSelectPage(page)
        }
    }
    // Reruns whenever selectedIndex changes. scrollToPage jumps without animation. The check skips
    // it when the pager already shows that page, as after a swipe the state has caught up with.
    LaunchedEffect(state.selectedIndex) {
        if (pagerState.currentPage != state.selectedIndex) pagerState.scrollToPage(state.selectedIndex)
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        ) {
            // The dots follow currentPage, which changes mid-swipe, so the highlight moves before
            // the selection is reported.
            state.pages.indices.forEach { TinyIndicator(selected = it == pagerState.currentPage) }
        }
        // weight(1f) gives the pager the height left over after the dot row.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            WeatherPage(state.pages[page], state.lifeIndex)
        }
    }
}

@Composable
private fun WeatherPage(page: WeatherPageModel, lifeIndex: List<LifeIndexItem>) {
    val current = page.bundle.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("${page.city.name}, ${page.city.country}", color = Color.White, style = MaterialTheme.typography.titleLarge)
        // Only this icon gets a description, the condition text; the hourly and daily icons pass
        // null.
        Image(painterResource(weatherIconRes(current.icon)), contentDescription = current.weather, modifier = Modifier.size(96.dp))
        // roundToInt rounds halves upward, so 21.5 shows as 22 and -0.5 as 0.
        Text(
            stringResource(R.string.value_temperature_degree, current.temperature.roundToInt()),
            color = Color.White,
            style = MaterialTheme.typography.headlineLarge.copy(fontSize = 72.sp),
        )
        Text(current.weather, color = Color.White.copy(alpha = 0.8f), style = MaterialTheme.typography.titleMedium)
        // Treats the first daily entry as today; with an empty daily list the high and low line is
        // left out.
        page.bundle.daily.firstOrNull()?.let { today ->
            Text(
                "${stringResource(R.string.weather_metric_high)} ${stringResource(R.string.value_temperature_degree, today.high)} · " +
                    "${stringResource(R.string.weather_metric_low)} ${stringResource(R.string.value_temperature_degree, today.low)}",
                color = Color.White.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        MetricsCard(page.bundle)
        HourlyCard(page.bundle)
        DailyCard(page.bundle)
        LifeIndexCard(lifeIndex)
    }
}

@Composable
private fun MetricsCard(bundle: WeatherBundle) {
    val current = bundle.current
    // Each Triple holds an icon key, a label resource and the display text, so the row loop below
    // treats every metric alike. Wind uses Locale.US with one decimal, so 4 shows as 4.0 with a
    // dot whatever the device locale. An AQI of 120 shows as "120 · " followed by the poor label.
    val metrics = listOf(
        Triple("thermometer", R.string.weather_metric_feels_like, stringResource(R.string.value_temperature_degree, current.feelsLike.roundToInt())),
        Triple("droplets", R.string.weather_metric_humidity, stringResource(R.string.value_percent, current.humidity)),
        Triple("wind", R.string.weather_metric_wind_ne, stringResource(R.string.value_wind_speed_mps, String.format(Locale.US, "%.1f", current.windSpeed))),
        Triple("eye", R.string.weather_metric_visibility, stringResource(R.string.value_visibility_km, current.visibility)),
        Triple("gauge", R.string.weather_metric_pressure_hpa, current.pressure.toString()),
        Triple("sun", R.string.weather_metric_uv_index, current.uvIndex.toString()),
        Triple("activity", R.string.weather_air_quality, "${current.aqi} · ${stringResource(aqiStatusRes(current.aqi))}"),
        Triple("sun", R.string.weather_sunrise, current.sunrise),
        Triple("sun", R.string.weather_sunset, current.sunset),
    )
    GlassCard(Modifier.fillMaxWidth(), RoundedCornerShape(24.dp), 42.dp, 16.dp) {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Destructures each Triple; the label is a resource id resolved here, while the value
            // is already text.
            metrics.forEach { (icon, label, value) ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    AppLineIcon(key = icon, color = Color.White.copy(alpha = 0.7f), iconSize = 18.dp)
                    Text(stringResource(label), Modifier.weight(1f).padding(start = 10.dp), color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.bodyMedium)
                    Text(value, color = Color.White, style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
    }
}

@Composable
private fun HourlyCard(bundle: WeatherBundle) {
    GlassCard(Modifier.fillMaxWidth(), RoundedCornerShape(24.dp), 42.dp, 16.dp) {
        // Scrolls sideways, so any number of hours fits in the card.
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
            bundle.hourly.forEach { hour ->
                Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(hour.time, color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall)
                    Image(painterResource(weatherIconRes(hour.icon)), contentDescription = null, modifier = Modifier.size(28.dp))
                    Text(stringResource(R.string.value_temperature_degree, hour.temperature), color = Color.White, style = MaterialTheme.typography.bodyLarge)
                    // The precipitation chance is tinted blue to set it apart from the temperature
                    // above it.
                    Text(stringResource(R.string.value_percent, hour.precipitationProbability), color = Color(0xFF60A5FA), style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}

@Composable
private fun DailyCard(bundle: WeatherBundle) {
    GlassCard(Modifier.fillMaxWidth(), RoundedCornerShape(24.dp), 42.dp, 16.dp) {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Each row shows low before high, the reverse of the header's high-then-low order.
            bundle.daily.forEach { day ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // A fixed 56 dp day column keeps the icons aligned across rows; the weather
                    // text takes the width left.
                    Text(day.day, Modifier.width(56.dp), color = Color.White, style = MaterialTheme.typography.bodyLarge)
                    Image(painterResource(weatherIconRes(day.icon)), contentDescription = null, modifier = Modifier.size(24.dp))
                    Text(day.weather, Modifier.weight(1f).padding(start = 10.dp), color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall)
                    Text(
                        "${stringResource(R.string.value_temperature_degree, day.low)} / ${stringResource(R.string.value_temperature_degree, day.high)}",
                        color = Color.White,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}

@Composable
private fun LifeIndexCard(items: List<LifeIndexItem>) {
    GlassCard(Modifier.fillMaxWidth(), RoundedCornerShape(24.dp), 42.dp, 16.dp) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.weather_life_index), color = Color.White, style = MaterialTheme.typography.titleMedium)
            // Groups items in rows of three. Each cell has weight(1f), so a shorter last row
            // spreads its cells wider: 7 items give rows of 3, 3 and 1, and the lone item spans
            // the full width.
            items.chunked(3).forEach { row ->
                Row(Modifier.fillMaxWidth()) {
                    row.forEach { item ->
                        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                            // The icon is tinted with the item's own accent color; the text uses
                            // the shared white shades.
                            AppLineIcon(key = item.iconKey, color = item.accent, iconSize = 24.dp)
                            Text(stringResource(item.titleRes), color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall)
                            Text(stringResource(item.valueRes), color = Color.White, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
            }
        }
    }
}

/** US AQI bands: up to 50 good, 100 moderate, 150 poor, 200 unhealthy, above that very unhealthy. */
private fun aqiStatusRes(aqi: Int): Int = when {
    // Checked in order with inclusive bounds: 50 is good, 51 moderate, 150 poor, 200 unhealthy and
    // 201 very unhealthy. Negative values fall into good.
    aqi <= 50 -> R.string.status_good
    aqi <= 100 -> R.string.status_moderate
    aqi <= 150 -> R.string.status_poor
    aqi <= 200 -> R.string.status_unhealthy
    else -> R.string.status_very_unhealthy
}

/** Unknown keys fall back to the partly-cloudy icon. */
private fun weatherIconRes(key: String): Int = when (key) {
    "sunny" -> R.drawable.ic_weather_sunny
    "cloudy" -> R.drawable.ic_weather_cloudy
    "drizzle" -> R.drawable.ic_weather_drizzle
    "rain" -> R.drawable.ic_weather_rain
    "thunderstorm" -> R.drawable.ic_weather_thunderstorm
    "snow" -> R.drawable.ic_weather_snow
    "snowflake" -> R.drawable.ic_weather_snowflake
    "hail" -> R.drawable.ic_weather_hail
    "fog" -> R.drawable.ic_weather_fog
    "mist" -> R.drawable.ic_weather_mist
    "windy" -> R.drawable.ic_weather_windy
    "night-clear" -> R.drawable.ic_weather_night_clear
    "night-cloudy" -> R.drawable.ic_weather_night_cloudy
    "sunrise" -> R.drawable.ic_weather_sunrise
    "sunset" -> R.drawable.ic_weather_sunset
    else -> R.drawable.ic_weather_partly_cloudy
}
