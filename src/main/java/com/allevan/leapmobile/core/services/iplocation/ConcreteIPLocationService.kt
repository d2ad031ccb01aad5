package com.allevan.leapmobile.core.services.iplocation

import app.network.ApiProvider
import app.content.manager.ContentManager
import app.iplocation.FlowProvider
import app.iplocation.IPLocationConfigurationHolder
import app.iplocation.IPLocationSyncCoroutine
import app.storage3.UrlPlaceholderResolver
import di.container
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import logging.logError
import kotlinx.coroutines.CoroutineScope
import ota.api.OtaApi
import stores.internal
import java.time.Duration

/**
 * Concrete implementation of a [FlowProvider] which fetches IP location data
 */
internal class ConcreteIPLocationService(
    contentManager: ContentManager,
    apiProvider: ApiProvider<OtaApi>,
    urlResolver: UrlPlaceholderResolver,
    configHolder: IPLocationConfigurationHolder,
    applicationScope: CoroutineScope,
) : FlowProvider {
    /**
     * Starts false. Set true in init when a location is already stored, so waiters filtering for
     * true do not block.
     */
    internal val fetchingState = MutableStateFlow(false)

    /**
     * Uses the same TIMEOUT that the restricted area condition adds 100 ms to when blocking.
     */
    private val api: OtaApi = apiProvider[TIMEOUT]

    /*
     * A location saved in the installation store is used as is;
     * otherwise it is fetched in the background.
     */
    init {
        if (urlResolver.installationStore.internal.ipLocation.value != null) {
            fetchingState.value = true
        } else {
            applicationScope.launch {
                IPLocationSyncCoroutine(
                    contentManager = contentManager,
                    service = this@ConcreteIPLocationService,
                    configurationHolder = configHolder,
                    store = urlResolver,
                )()
            }
        }
    }

    /**
     * Any failure other than cancellation is logged and turned into null; cancellation is
     * rethrown so the calling coroutine stops.
     */
    suspend fun fetchIPLocation(configuration: IPLocationConfiguration): IPLocation? {
        return try {
            api.getIPLocation(configuration.endpoint)
        } catch (cause: Throwable) {
            if (cause is CancellationException) throw cause
            container().logger.logError(
                message = "Failed to fetch IPLocation from ${configuration.endpoint}.",
                tag = "IPLocationService",
                throwable = cause,
            )
            null
        }
    }

    override val flow: StateFlow<Boolean>
        get() = fetchingState

    companion object {
        /**
         * Shared with the restricted area condition; changing it also changes how long that
         * condition can block.
         */
        val TIMEOUT: Duration = Duration.ofSeconds(3)
    }
}
