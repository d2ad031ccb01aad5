package com.allevan.leapmobile.lorroren.lists.ui

import androidx.fragment.app.DialogFragment
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.list.viewmodel.filteringBarData
import com.allevan.leapmobile.lorroren.lists.Search
import core.AppUtils
import filtering.FilteringBarData
import localization.Localizer

/** The string for [key], or the key itself when there is none. */
internal fun Localizer.translate(key: String): String = localizeOrKey(key)

/** The filtering bar's buttons for the handler's current filters, their dialogs opened on [fragment]. */
@Suppress("UNUSED_PARAMETER")
internal fun FilteringHandler.filters(fragment: DialogFragment, screenName: String): FilteringBarData =
    filteringBarData(fragment)

/** Opens the search screen the list's search button names, from [fragment]. */
internal fun Search.open(fragment: DialogFragment) {
    AppUtils.getApp().resolve<RouteController>().showFragment(fragment, onTapRouteLink)
}
