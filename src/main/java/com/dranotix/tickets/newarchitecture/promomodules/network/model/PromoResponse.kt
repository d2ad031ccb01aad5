/*
 * Wraps the decoded response body, whose promoModules array the remote implementation returns.
 */
package com.dranotix.tickets.newarchitecture.promomodules.network.model

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

internal data class PromoResponse(
    val promoModules: List<PromoModuleEntity>
)
