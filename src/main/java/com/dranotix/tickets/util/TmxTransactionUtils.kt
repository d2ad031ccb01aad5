/*
 * Decides, per event and configured market, whether native posting and transfer are offered;
 * SportXR events get neither.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager

internal fun ConfigManager.isNativePostingEnabledInCurrentMarketPlace(eventInfo: TmxEventListModel.EventInfo): Boolean {
    // Posting also needs an Archtics-sourced event in the US or Canada.
    return !eventInfo.isSportXREvent &&
            eventInfo.mSource === EventSource.ARCHTICS && (isUS() || isCanada())
}

internal fun ConfigManager.isNativeTransferEnabledInCurrentMarketPlace(eventInfo: TmxEventListModel.EventInfo): Boolean {
    // Transfer ignores source in the US, Canada and Australia; New Zealand qualifies only for
    // Archtics events.
    return !eventInfo.isSportXREvent &&
            (isUS() || isCanada() || isAustralia() || (isNewZealand() && eventInfo.mSource === EventSource.ARCHTICS))
}
