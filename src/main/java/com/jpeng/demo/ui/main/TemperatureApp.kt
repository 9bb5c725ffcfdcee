/*
 * Lays out the app's single-activity shell: a full-screen background, a navigation host for the
 * weather, temperature, humidity, pressure, comfort, settings and cities screens, and a top bar
 * and bottom glass navigation drawn over them. The current back stack entry's route is mapped to
 * one AppDestination. That value decides whether the top bar shows, how much top padding the
 * content gets, which bottom tab is marked and whether the VIP button appears. The city shown in
 * the top bar comes from the view model's chrome state, collected with lifecycle awareness. Tab
 * switches and the return from city selection share one pop-to-start, save and restore pattern, so
 * each tab keeps its own stack.
 */
package com.jpeng.demo.ui.main

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.blankj.utilcode.util.ToastUtils
import com.jpeng.demo.nav.AppDestination
import com.jpeng.demo.ui.cities.CityManageScreenRoute
import com.jpeng.demo.ui.common.AppBackground
import com.jpeng.demo.ui.common.AppChromeTopBar
import com.jpeng.demo.ui.common.BottomGlassNavigation
import com.jpeng.demo.ui.common.VipTopBarButton
import com.jpeng.demo.ui.theme.AppDimens
import com.jpeng.demo.vip.VipActivity
import com.wm.common.util.NetworkUtil

@Composable
fun TemperatureApp(
    model: AppViewModel = viewModel()
) {
    val context = LocalContext.current
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Before any entry is composed, backStackEntry is null and a null route reaches fromRoute, so
    // every later chrome decision rests on what fromRoute resolves for that case.
    val currentDestination = AppDestination.fromRoute(backStackEntry?.destination?.route)
    val chromeState by model.chromeState.collectAsStateWithLifecycle()
    // Read here so the content can be padded above the system navigation bar as well as above the
    // app's own bottom bar.
    val navigationBottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    Surface {
        Box(modifier = Modifier.fillMaxSize()) {
            AppBackground(modifier = Modifier.fillMaxSize())
            val statusTopInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
            // Content starts below the status bar, plus TopBarTotalHeight only when the
            // destination shows a top bar. For a 24dp status bar the inset is 24dp plus that
            // height. Without the extra amount, the overlaid top bar would cover the top of the
            // screen content.
            val topContentInset = if (currentDestination.showTopBar) {
                statusTopInset + AppDimens.TopBarTotalHeight
            } else {
                statusTopInset
            }

            // This padding keeps the nav host clear of the top and bottom bars, which come later
            // in the same Box and so are drawn on top of it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = topContentInset,
                        bottom = AppDimens.BottomNavSpace + navigationBottomInset
                    )
            ) {
                NavHost(
                    navController = navController,
                    startDestination = AppDestination.Temperature.route
                ) {
                    composable(AppDestination.Weather.route, content = ComposableSingletonsTemperatureAppKt.weatherScreen)
                    composable(AppDestination.Temperature.route, content = ComposableSingletonsTemperatureAppKt.temperatureScreen)
                    composable(AppDestination.Humidity.route, content = ComposableSingletonsTemperatureAppKt.humidityScreen)
                    composable(AppDestination.Pressure.route, content = ComposableSingletonsTemperatureAppKt.airPressureScreen)
                    composable(AppDestination.Comfort.route, content = ComposableSingletonsTemperatureAppKt.comfortScreen)
                    composable(AppDestination.Settings.route, content = ComposableSingletonsTemperatureAppKt.settingsScreen)
                    // Back pops one entry. Picking a city returns to the Temperature tab instead
                    // of stacking a new Temperature entry above Cities.
                    composable(AppDestination.Cities.route) {
                        CityManageScreenRoute(
                            onBack = {
                                navController.popBackStack()
                            },
                            onWeatherSelected = {
                                navController.navigate(AppDestination.Temperature.route) {
                                    // Popping up to the start destination with saveState, together
                                    // with launchSingleTop and restoreState, makes this a tab
                                    // switch. Cities and other entries above start are removed,
                                    // Temperature is not duplicated, and its saved state comes
                                    // back.
                                    popUpTo(navController.graph.findStartDestination().id) {
                                        saveState = true
                                    }
                                    launchSingleTop = true
                                    restoreState = true
                                }
                            }
                        )
                    }
                }
            }

            // Composed after the nav host, so it sits above the content that was padded down to
            // make room for it.
            if(currentDestination.showTopBar) {
                AppChromeTopBar(
                    modifier = Modifier.fillMaxSize(),
                    destination = currentDestination,
                    currentCity = chromeState.currentCity,
                    onCityClick = {
                        navController.navigate(AppDestination.Cities.route)
                    },
                    actions = {
                        if(currentDestination == AppDestination.Temperature)
                        VipTopBarButton(
                            onClick = {
                                if(!NetworkUtil.isConnected(context)) {
                                    ToastUtils.showLong(context.getString(com.wm.common.R.string.network_error))
                                } else {
                                    val intent = Intent(context, VipActivity::class.java)
                                    // Records this entry point under the VipActivity.PATH_SOURCE
                                    // key.
                                    intent.putExtra(
                                        VipActivity.PATH_SOURCE,
                                        "Tab1Pager_icon"
                                    )
                                    context.startActivity(intent)
                                }
                            }
                        )
                    }
                )
            }

            // Tab taps use the same pop-to-start pattern as city selection. Tapping the current
            // tab does not stack a copy, and each tab's back stack is saved on leaving and
            // restored on returning.
            BottomGlassNavigation(
                modifier = Modifier.fillMaxSize(),
                destinations = AppDestination.bottomNavigation,
                currentRoute = currentDestination.route,
                onNavigate = { destination ->
                    navController.navigate(destination.route) {
                        popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                        launchSingleTop = true
                        restoreState = true
                    }
                }
            )
        }
    }
}
