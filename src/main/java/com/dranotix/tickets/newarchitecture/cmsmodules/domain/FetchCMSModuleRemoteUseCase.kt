/*
 * Loads CMS modules and, for each prebuilt module of the promotional type, makes a second request
 * to fill in its promos. The module list is fetched first. The promo calls then run one after
 * another inside the map, reusing the same apikey.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.util.Log
import retrofit2.HttpException

class FetchCMSModuleRemoteUseCase(
    private val cmsModuleRepository: CMSModuleRepository,
    private val cmsPromoModuleRepository: CMSPromoModuleRepository
) {
    suspend operator fun invoke(
        eventId: String?,
        venueId: String?,
        artistId: String?,
        type: String?,
        apikey: String?,
        language: String?
    ): List<CMSModule> {
        return cmsModuleRepository.fetchModules(eventId, venueId, artistId, type, apikey, language).map { cmsModule ->
            if (cmsModule is CMSModule.Prebuilt && cmsModule.type == PrebuiltType.PROMOTIONAL) {
                // A failed promo request is logged and that module is still returned with its
                // promos untouched; only HttpException is caught.
                try {
                    val promos = cmsPromoModuleRepository.fetchPromoModules(
                        "modules/promo/${cmsModule.settings?.promoKey}.json",
                        apikey
                    )
                    Log.d("PROMOTIONAL MODULES", promos.toString())
                    // Mutates the module object in place. The map then returns that same instance.
                    cmsModule.promos = promos
                } catch (e: HttpException) {
                    // Any other exception is not caught here, so it ends the whole invoke call.
                    Log.e("PromoModules", "CMS Promo Module request ${e.message}")
                }

            }
            cmsModule
        }
    }
}
