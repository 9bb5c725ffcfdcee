/*
 * Renders the city management page: a header with back and add buttons, a search field, a
 * swipe-to-delete list of saved cities, and an optional add-city overlay. CityManageScreenRoute
 * collects the view model's state and passes each user action to a view-model method, so the
 * stateless CityManageScreen only reads CityManageUiState and calls lambdas. Text typed into
 * either search bar goes out through a callback and comes back as the new state value; no
 * composable here holds the text itself. Deletion flows from a settled swipe in CityCard to
 * onDelete with the city id, and adding flows from a tapped tile or row in AddCityDialog to
 * onAddCity.
 */
package com.jpeng.demo.ui.cities

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Navigation
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jpeng.demo.R
import com.jpeng.demo.data.model.AvailableCity
import com.jpeng.demo.data.model.CitySummary
import com.jpeng.demo.data.repository.SampleWeatherData
import com.jpeng.demo.ui.common.AppScreenPreview
import com.jpeng.demo.ui.common.GlassCard
import com.jpeng.demo.ui.theme.AppColors

/** 城市管理路由：建立 ViewModel 并把页面操作交给它处理。 */
@Composable
fun CityManageScreenRoute(
    onBack: () -> Unit,
    onWeatherSelected: () -> Unit,
    model: CityManageViewModel = viewModel(),
) {
    // State is collected only while the lifecycle is at least STARTED, and each new emission
    // recomposes the screen below.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Callbacks are bound as method references, so the screen never touches the view model
    // directly and the preview can pass no-op lambdas instead.
    CityManageScreen(
        state = state,
        onBack = onBack,
        onWeatherSelected = onWeatherSelected,
        onSearchChange = model::updateSearchQuery,
        onClear = model::clearSearch,
        onDelete = model::deleteCity,
        onShowAddDialog = model::showAddDialog,
        onCitySearchChange = model::updateCitySearchQuery,
        onAddCity = model::addCity,
    )
}

/** 城市管理页面，也承载添加城市弹窗。 */
@Composable
private fun CityManageScreen(
    state: CityManageUiState,
    onBack: () -> Unit,
    onWeatherSelected: () -> Unit,
    onSearchChange: (String) -> Unit,
    onClear: () -> Unit,
    onDelete: (Int) -> Unit,
    onShowAddDialog: (Boolean) -> Unit,
    onCitySearchChange: (String) -> Unit,
    onAddCity: (AvailableCity) -> Unit,
) {
    // The Box stacks its children, so the dialog, emitted after the Column, is drawn on top of the
    // page.
    Box(modifier = Modifier.fillMaxSize()) {
        // Page column: header row, search bar, hint row and the list, which takes whatever height
        // is left.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .padding(top = 12.dp),
        ) {
            // SpaceBetween pushes the back button and title group to the start and the add button
            // to the end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Calls onBack straight away and has no other effect on this screen's state.
                    GlassCircleButton(icon = Icons.AutoMirrored.Outlined.ArrowBack, onClick = onBack)
                    Text(stringResource(R.string.nav_cities_title), color = Color.White, style = MaterialTheme.typography.headlineMedium)
                }
                // Only sets the dialog flag to true; the dialog's content comes from the same
                // state object.
                GlassCircleButton(icon = Icons.Outlined.Add) { onShowAddDialog(true) }
            }

            // Bound to searchQuery, which filters the saved-city list, and not to citySearchQuery,
            // which belongs to the dialog.
            GlassSearchBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp),
                value = state.searchQuery,
                onValueChange = onSearchChange,
                onClear = onClear,
                placeholder = stringResource(R.string.city_manage_search_placeholder),
            )

            // Hint row: the swipe-to-delete text, then the location icon with its label, marking
            // which card cannot be swiped.
            Row(
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.city_manage_swipe_to_delete), color = Color.White.copy(alpha = 0.42f), style = MaterialTheme.typography.bodySmall)
                // Decorative, so it has no content description; the Text that follows supplies the
                // meaning.
                Icon(
                    imageVector = Icons.Outlined.Navigation,
                    contentDescription = null,
                    tint = AppColors.SkyBlue,
                    modifier = Modifier.size(14.dp),
                )
                Text(stringResource(R.string.common_current_location), color = Color.White.copy(alpha = 0.42f), style = MaterialTheme.typography.bodySmall)
            }

            // weight(1f) gives the list the remaining column height so it scrolls within the
            // screen and does not push content off it.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Keys must be unique within filteredCities, since LazyColumn rejects duplicate
                // keys. Keying by id also ties each card's swipe state to its city rather than to
                // its position, so deleting one card does not hand its dismissed state to the next
                // one.
                items(state.filteredCities, key = { it.id }) { city ->
                    CityCard(city = city, onDelete = { onDelete(city.id) })
                }
                // The empty state appears only when a query is typed and matches nothing; a blank
                // query with an empty list shows no message.
                if (state.searchQuery.isNotBlank() && state.filteredCities.isEmpty()) {
                    item {
                        EmptyState(
                            title = stringResource(R.string.city_manage_no_cities_found),
                            message = stringResource(R.string.city_manage_empty_message),
                        )
                    }
                }
            }
        }
        // Shown only while showAddDialog is true; the scrim's tap and the Cancel card set it back
        // to false through onShowAddDialog.
        if (state.showAddDialog) {
            AddCityDialog(
                state = state,
                onDismiss = { onShowAddDialog(false) },
                onSearchChange = onCitySearchChange,
                onAddCity = onAddCity,
                modifier = Modifier
                    .fillMaxSize()
                    // 为系统导航栏留出内边距。
                    .navigationBarsPadding(),
            )
        }
    }
}

/**
 * Wraps one saved city in a swipe-to-dismiss container. A swipe from end to start that settles
 * past the threshold calls onDelete. The city marked as the current location cannot be swiped at
 * all.
 */
@Composable
internal fun CityCard(city: CitySummary, onDelete: () -> Unit) {
    // With a card 400 px wide, the finger must travel about 140 px before a release settles the
    // card as dismissed rather than snapping back.
    val dismissState = rememberSwipeToDismissBoxState(
        // 拖动超过 35% 的距离才触发删除
        positionalThreshold = { totalDistance -> totalDistance * 0.35f }
    )
    // Read during composition so that LaunchedEffect restarts whenever the settled value changes.
    val currentValue = dismissState.currentValue

    // 仅在 currentValue 变化且为目标方向、并非当前定位城市时触发删除
    LaunchedEffect(currentValue) {
        // The effect also runs on first composition, when the value is not EndToStart, so nothing
        // is deleted then. The location check repeats the rule already enforced by
        // enableDismissFromEndToStart.
        val shouldDelete = dismissState.currentValue == SwipeToDismissBoxValue.EndToStart && !city.isCurrentLocation
        if (shouldDelete) onDelete()
    }

    // Only end-to-start swipes are allowed, and none at all for the current-location city.
    // CenterEnd places the red delete label on the side the card uncovers as it slides away.
    SwipeToDismissBox(
        state = dismissState,
        enableDismissFromStartToEnd = false,
        enableDismissFromEndToStart = !city.isCurrentLocation,
        backgroundContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(24.dp))
                    .background(Color(0xFFFF6F6F).copy(alpha = 0.24f), RoundedCornerShape(24.dp))
                    .padding(horizontal = 24.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Icon(imageVector = Icons.Outlined.Delete, contentDescription = null, tint = Color(0xFFFF6F6F))
                    Text(stringResource(R.string.common_delete), color = Color(0xFFFF6F6F), style = MaterialTheme.typography.labelLarge)
                }
            }
        },
    ) {
        // Card foreground that moves with the swipe; the red background is visible only behind it.
        GlassCard(
            Modifier.fillMaxWidth(),
            RoundedCornerShape(24.dp),
            52.dp,
        ) {
            CityCardContent(city = city)
        }
    }
}

/** 添加城市弹窗：未输入时展示热门城市，否则展示搜索结果。 */
@Composable
private fun AddCityDialog(
    state: CityManageUiState,
    onDismiss: () -> Unit,
    onSearchChange: (String) -> Unit,
    onAddCity: (AvailableCity) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Full-size translucent scrim; tapping anywhere on it calls onDismiss.
    Box(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.62f))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center,
    ) {
        GlassCard(
            Modifier
                .padding(horizontal = 20.dp)
                .clickable(enabled = false, onClick = {}),
            RoundedCornerShape(36.dp),
            92.dp,
        ) {
            // verticalScroll lets long content, such as many popular-city rows, scroll inside the
            // card instead of being clipped.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp, vertical = 22.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                Text(stringResource(R.string.city_manage_add_city_title), color = Color.White, style = MaterialTheme.typography.headlineMedium)
                // Clearing here sends an empty string through onSearchChange rather than calling a
                // separate clear action, which returns the dialog to the popular-cities view.
                GlassSearchBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 18.dp),
                    value = state.citySearchQuery,
                    onValueChange = onSearchChange,
                    onClear = { onSearchChange("") },
                    placeholder = stringResource(R.string.city_manage_add_city_search_placeholder),
                )

                // Whitespace counts as blank, so a query of only spaces still shows popular
                // cities.
                if (state.citySearchQuery.isBlank()) {
                    Text(
                        text = stringResource(R.string.city_manage_popular_cities),
                        modifier = Modifier.padding(start = 4.dp, top = 16.dp, bottom = 10.dp),
                        color = Color.White.copy(alpha = 0.5f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Two tiles per row: with 5 popular cities, chunked(2) gives rows of 2, 2
                        // and 1. The single tile in the last row takes the full width, because
                        // weight(1f) shares the row among its children.
                        state.popularCities.chunked(2).forEach { rowCities ->
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // Each tile calls onAddCity with its AvailableCity; whether the
                                // dialog then closes depends on what the caller does.
                                rowCities.forEach { city ->
                                    GlassCard(
                                        Modifier
                                            .weight(1f)
                                            .clickable { onAddCity(city) },
                                        RoundedCornerShape(18.dp),
                                        28.dp,
                                    ) {
                                        AddCityPopularContent(city = city)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Text(
                        text = stringResource(R.string.city_manage_search_results),
                        modifier = Modifier.padding(start = 4.dp, top = 16.dp, bottom = 10.dp),
                        color = Color.White.copy(alpha = 0.5f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Shows at most the first 8 entries of availableCities. With 12 matches,
                        // entries 9 to 12 are never displayed.
                        state.availableCities.take(8).forEach { city ->
                            GlassCard(
                                Modifier
                                    .fillMaxWidth()
                                    .clickable { onAddCity(city) },
                                RoundedCornerShape(18.dp),
                                28.dp,
                            ) {
                                AddCitySearchResultContent(city = city)
                            }
                        }
                        // Placed after the loop in the same column, so the no-results text appears
                        // only when the loop rendered nothing.
                        if (state.availableCities.isEmpty()) {
                            Text(
                                text = stringResource(R.string.city_manage_no_search_results),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 24.dp),
                                color = Color.White.copy(alpha = 0.46f),
                            )
                        }
                    }
                }

                // Cancel card does the same as tapping the scrim: it calls onDismiss.
                GlassCard(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .clickable { onDismiss() },
                    RoundedCornerShape(24.dp),
                    28.dp,
                ) {
                    Text(
                        stringResource(R.string.cancel),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                        color = Color.White.copy(alpha = 0.72f),
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
        }
    }
}

/** 玻璃质感搜索框，城市管理页和添加城市弹窗共用。 */
@Composable
private fun GlassSearchBar(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit,
) {
    // Shared by the page and the dialog. The caller owns the value and decides what clearing
    // means.
    GlassCard(
        modifier,
        RoundedCornerShape(28.dp),
        34.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Outlined.Search, contentDescription = null, tint = Color.White.copy(alpha = 0.5f))
            // singleLine keeps Enter from inserting line breaks, so the query stays on one line.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f),
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = Color.White),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 24.dp),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // The placeholder and the inner field share one Box, so the placeholder
                        // sits under the text. Because isBlank treats spaces as empty, typed
                        // spaces appear on top of the placeholder.
                        if (value.isBlank()) Text(placeholder, color = Color.White.copy(alpha = 0.5f))
                        innerTextField()
                    }
                },
            )
            // The clear button appears only when the value has non-blank text, matching the rule
            // for when the placeholder shows.
            if (value.isNotBlank()) {
                IconButton(onClick = onClear, modifier = Modifier.size(22.dp)) {
                    Icon(Icons.Outlined.Cancel, contentDescription = null, tint = Color.White.copy(alpha = 0.72f))
                }
            }
        }
    }
}

/** 页面标题旁边的玻璃圆形操作按钮。 */
@Composable
private fun GlassCircleButton(icon: ImageVector, onClick: () -> Unit) {
    // 48 dp circle with a translucent fill and border; the whole circle is the tap target.
    Box(
        modifier = Modifier
            .size(48.dp)
            .background(Color.White.copy(alpha = 0.12f), CircleShape)
            .border(1.dp, Color.White.copy(alpha = 0.24f), CircleShape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // No content description, so screen readers get no label for these buttons.
        Icon(icon, contentDescription = null, tint = Color.White)
    }
}

/**
 * Preview built from SampleWeatherData. It uses the first 4 available cities as popular cities and
 * no-op callbacks, so swipes and taps change nothing.
 */
@Preview
@Composable
private fun CityManageScreenPreview() {
    val cities = SampleWeatherData.cities
    val availableCities = SampleWeatherData.availableCities
    AppScreenPreview {
        // The same sample city list is passed as both of the first two positional arguments of
        // CityManageUiState.
        CityManageScreen(
            state = CityManageUiState(
                cities,
                cities,
                availableCities = availableCities,
                popularCities = availableCities.take(4),
            ),
            onBack = {},
            onWeatherSelected = {},
            onSearchChange = {},
            onClear = {},
            onDelete = {},
            onShowAddDialog = {},
            onCitySearchChange = {},
            onAddCity = {},
        )
    }
}

/** One row of the city list: name and country on the left, temperature and AQI on the right. */
@Composable
private fun CityCardContent(city: CitySummary) {
    // Left column holds the name and details; right column holds the temperature and AQI,
    // end-aligned.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 18.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(city.name, color = Color.White, style = MaterialTheme.typography.titleLarge)
                // Only the current-location city gets the arrow. Here it carries a content
                // description, unlike the decorative one in the hint row.
                if (city.isCurrentLocation) {
                    Icon(
                        imageVector = Icons.Outlined.Navigation,
                        contentDescription = stringResource(R.string.common_current_location),
                        tint = AppColors.SkyBlue,
                        modifier = Modifier.size(14.dp),
                    )
                }
            }
            // Country and weather are joined with a middle dot, for example "China · Sunny".
            Text("${city.country} · ${city.weather}", color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall)
        }
        Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Temperature is formatted through the value_temperature_degree string resource, so
            // the degree sign and its placement come from localized resources.
            Text(
                stringResource(R.string.value_temperature_degree, city.temperature),
                color = Color.White,
                style = MaterialTheme.typography.headlineMedium,
            )
            // The AQI label comes from resources, and the value is appended after a space.
            Text(
                "${stringResource(R.string.weather_metric_aqi)} ${city.aqi}",
                color = Color.White.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** Shown in the list when the search matches no city. */
@Composable
private fun EmptyState(title: String, message: String) {
    // Centered column with a dimmed search icon, a title and a smaller message.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Icon(Icons.Outlined.Search, contentDescription = null, tint = Color.White.copy(alpha = 0.4f), modifier = Modifier.size(36.dp))
        Text(title, color = Color.White, style = MaterialTheme.typography.titleMedium)
        Text(message, color = Color.White.copy(alpha = 0.5f), style = MaterialTheme.typography.bodySmall)
    }
}

/** A popular-city tile in the add dialog. */
@Composable
private fun AddCityPopularContent(city: AvailableCity) {
    // Compact tile content: name above country, with no weather or temperature.
    Column(
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(city.name, color = Color.White, style = MaterialTheme.typography.titleMedium)
        Text(city.country, color = Color.White.copy(alpha = 0.5f), style = MaterialTheme.typography.bodySmall)
    }
}

/** A search-result row in the add dialog. */
@Composable
private fun AddCitySearchResultContent(city: AvailableCity) {
    // Fuller row than the popular tile: name, country and weather on the left, and the formatted
    // temperature on the right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(city.name, color = Color.White, style = MaterialTheme.typography.titleMedium)
            Text("${city.country} · ${city.weather}", color = Color.White.copy(alpha = 0.5f), style = MaterialTheme.typography.bodySmall)
        }
        Text(
            stringResource(R.string.value_temperature_degree, city.temperature),
            color = Color.White,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
