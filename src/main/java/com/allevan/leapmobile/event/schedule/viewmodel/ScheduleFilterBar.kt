package com.allevan.leapmobile.event.schedule.viewmodel

import androidx.fragment.app.Fragment
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.filtering.FilterInfo
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import filtering.FilteringBarData
import injection.currentScope
import localization.Localizer
import ui.filter.ShowFilterDialogAction

/**
 * The schedule's filter bar: one button for each filter of the current mode, selected while one
 * of its options is checked; a tap opens its options in a dialog on [fragment].
 */
fun FilteringHandler.barData(fragment: Fragment): FilteringBarData {
    val localizer = currentScope().resolve<Localizer>()
    return FilteringBarData(filteringInfo?.filters.orEmpty().map { (id, info) ->
        when (info) {
            is FilterInfo.CheckBox -> FilteringBarData.Filter(
                id = id,
                index = info.index,
                name = localizer.localizeOrKey(info.label),
                accessibilityLabel = localizer.localizeOrKey(info.label),
                isSelected = info.options.any { it.isActive },
                onTap = ShowFilterDialogAction(fragment, id, this),
            )
        }
    })
}
