/*
 * Suspend contract that loads promo entities from a given url with an optional apikey.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

interface CMSPromoModuleRepository {
    suspend fun fetchPromoModules(url: String, apikey: String?): List<PromoModuleEntity>
}
