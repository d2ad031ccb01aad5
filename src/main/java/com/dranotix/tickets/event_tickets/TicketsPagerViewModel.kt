/*
 * Loads CMS modules for the tickets pager through BaseViewModel's intent and state loop. process
 * turns a LoadCustomModules intent into a CustomModulesLoaded intent that carries the fetched
 * list. reduce then stores that list in State, which starts with null modules.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.util.Log
import retrofit2.HttpException

internal class TicketsPagerViewModel(
    private val configManager: ConfigManager,
    private val fetchCMSModuleRemoteUseCase: FetchCMSModuleRemoteUseCase,
) : BaseViewModel<TicketsPagerViewModel.Intent, TicketsPagerViewModel.State>(State(null)) {
    sealed class Intent: BaseIntent {
        data class LoadCustomModules(val eventId: String, val venueId: String, val artistId: String, val type: String): Intent()
        data class CustomModulesLoaded(val modules: List<CMSModule>): Intent()
    }

    /**
     * Null means no load has finished yet. An empty list means a load ran but was disabled, failed
     * with a caught exception, or returned nothing.
     */
    data class State(val cmsModules: List<CMSModule>?): BaseState

    /**
     * Only LoadCustomModules does work here and every other intent yields null.
     * CustomModulesLoaded changes state only through reduce.
     */
    override suspend fun process(state: State, intent: Intent): Intent? {
        return when(intent) {
            is Intent.LoadCustomModules -> Intent.CustomModulesLoaded(loadCustomModules(intent.eventId, intent.venueId, intent.artistId, intent.type))
            else -> null
        }
    }

    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
            is Intent.CustomModulesLoaded -> state.copy(cmsModules = intent.modules)
            else -> state
        }
    }

    /**
     * Returns an empty list when CMS modules are disabled or the fetch throws
     * IllegalArgumentException or HttpException; any other exception propagates.
     */
    private suspend fun loadCustomModules(eventId: String, venueId: String, artistId: String, type: String): List<CMSModule> {
        return if (configManager.enableCMSModules) {
            try {
                // The locale is lowercased before the call, so "en-US" becomes "en-us". The
                // consumer API key comes from config.
                fetchCMSModuleRemoteUseCase(eventId, venueId, artistId, type, configManager.consumerApiKey, configManager.locale.lowercase())
            } catch (e: IllegalArgumentException) {
                Log.e("TicketsPagerViewModel", e.message.toString())
                emptyList()
            } catch (e: HttpException) {
                "CMS Module request ${e.message}".also { Log.e("TicketsPagerViewModel", it) }
                emptyList()
            }
        } else {
            emptyList()
        }
    }
}
