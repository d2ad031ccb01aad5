/*
 * Fetches CMS modules for an event, venue or artist through FetchCMSModuleRemoteUseCase, adding
 * the consumer API key and lower-cased locale from ConfigManager. Disabled config, no connection
 * and the two caught exception types all return an empty list.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule

import retrofit2.HttpException

class LoadCmsModulesUseCase(
    private val fetchCMSModuleRemoteUseCase: FetchCMSModuleRemoteUseCase,
    private val configManager: ConfigManager
) {
    suspend operator fun invoke(
        eventId: String?,
        venueId: String?,
        artistId: String?,
        type: String?
    ): List<CMSModule> {
        // The remote call is skipped entirely when CMS modules are turned off or the device is
        // offline.
        if (!configManager.enableCMSModules || !TmxNetworkUtil.isDeviceConnected())
            return emptyList()

        return try {
            fetchCMSModuleRemoteUseCase(
                eventId,
                venueId,
                artistId,
                type,
                configManager.consumerApiKey,
                configManager.locale.lowercase()
            )
        } catch (aexception: IllegalArgumentException) {
            // Bad arguments and HTTP error responses both fall back to no modules; any other
            // exception still reaches the caller.
            emptyList()
        } catch (exception: HttpException) {
            emptyList()
        }
    }
}
