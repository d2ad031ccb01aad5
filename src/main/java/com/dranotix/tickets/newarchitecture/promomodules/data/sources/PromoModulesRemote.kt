package com.dranotix.tickets.newarchitecture.promomodules.data.sources

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

/**
 * Where the promo feed comes from.
 */
interface PromoModulesRemote {
    suspend fun fetchPromoData(): List<PromoModuleEntity>
}
