/*
 * Keeps the installation store's IP location in step with content and configuration. Once content
 * is non-null, it follows the service's fetching flag. While that flag is false, it follows the
 * configuration holder. Each configuration it receives is fetched and stored, and then the flag is
 * set to true.
 */
package app.iplocation

import app.content.manager.ContentManager
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.core.services.iplocation.ConcreteIPLocationService
import com.allevan.leapmobile.core.services.iplocation.IPLocationConfiguration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import stores.internal

internal class IPLocationSyncCoroutine(
    private val contentManager: ContentManager,
    private val service: ConcreteIPLocationService,
    private val configurationHolder: IPLocationConfigurationHolder,
    private val store: UrlPlaceholderResolver,
)
{
    suspend operator fun invoke()
    {
        val contentReady =
            contentManager.observeContent().filterNotNull()

        val fetchingIPLocation =
            service.fetchingState

        // Each new upstream value makes transformLatest cancel the inner collection. New content
        // restarts the flag stream, and a false flag restarts the configuration stream. True
        // values are dropped by the filter, so the configuration collection already running is
        // left in place.
        contentReady
            .transformLatest {
                emitAll(fetchingIPLocation)
            }
            .filter { !it }
            .transformLatest {
                emitAll(configurationHolder.state)
            }
            .collect(IPLocationCollector(store, service))
    }

    private class IPLocationCollector(
        private val store: UrlPlaceholderResolver,
        private val service: ConcreteIPLocationService
    ) : FlowCollector<IPLocationConfiguration?>
    {
        override suspend fun emit(value: IPLocationConfiguration?)
        {
            storeLocation(value)
        }

        /**
         * Example: a configuration C gives fetchIPLocation(C), which is stored and then raises the
         * flag. A null configuration stores null without fetching.
         */
        private suspend fun storeLocation(configuration: IPLocationConfiguration?)
        {
            //Fetch the IP location if a configuration is available
            val location =
                configuration?.let { service.fetchIPLocation(it) }

            store.installationStore.internal.ipLocation.value = location

            //Set the flag so the filter above holds back further updates
            service.fetchingState.value = true
        }
    }
}
