/*
 * On each pager state, loads the CMS header from its modules when any exist, then adds locally
 * built modules unless config disables external modules.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.FlowCollector

internal class TmxTicketsPagerViewStateCollector(
    private val view: TmxTicketsPagerView
) : FlowCollector<TicketsPagerViewModel.State> {

    override suspend fun emit(value: TicketsPagerViewModel.State) {
        view.run {
            if(!value.cmsModules.isNullOrEmpty()) {
                loadCMSHeaderView(value.cmsModules)
            }
            if (!configManager.disableExternalModules) {
                addCustomModulesLocallyImplemented()
            }
        }
    }
}
