/*
 * Opens a Ticketmaster attraction screen from a command and handles what that screen asks for.
 * executeWithParams reads the current configuration from configFlow. When a configuration is
 * present, it shows a new ContainerFragment as a dialog and runs a TicketmasterAction in it.
 * parseParams decodes the JSON parameters with a Json instance taken from the dependency
 * container. The inner listener handles the pre-purchase screen's callbacks: closing, back
 * navigation, and opening an event's retail purchase command through commandDispatcher. It also
 * answers location requests in scope by asking for permission, fetching a location,
 * reverse-geocoding it and combining it with the configured region's market domain.
 */
package com.allevan.ticketmaster.commands

import ticketmaster.actions.GeocodeResultListener
import ticketmaster.actions.TicketmasterAction
import android.location.Address
import android.location.Geocoder
import android.location.Location as AndroidLocation
import android.os.Build
import java.io.IOException
import androidx.fragment.app.DialogFragment
import injection.dependencyContainer
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import com.allevan.leapmobile.lorroren.navigation.ContainerFragment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.data.CoordinatesWithMarketDomain
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import dialogcommand.AbstractParameterizedCommand
import dialogcommand.CommandDialogHandler
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import container.api.ArgsBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.sync.SyncTarget
import logging.Logger
import logging.logError
import app.navigation3.RouteController
import app.serialization.ComponentSerializable
import app.location4.LocationService
import bridge.CoroutineBridge.unwrap

internal class TicketmasterAttractionDetailCommand(
    private val navigator: RouteController,
    private val configFlow: TicketmasterConfigurationHolder,
    private val commandDispatcher: CommandDialogHandler,
    private val loginHandler: LocationService,
    private val locationProvider: SyncTarget<AndroidLocation>,
    private val scope: CoroutineScope,
    val logger: Logger,
) : AbstractParameterizedCommand<TicketmasterAttractionDetailParams>(0) {
    companion object {
        val showAttractionKey = CommandInfo.Key("Ticketmaster.ShowAttraction")
    }

    override fun executeWithParams(
        params: TicketmasterAttractionDetailParams,
        fragment: DialogFragment,
    ): Flow<Boolean> {
        // The configuration is read once, as it is at this moment. If it is null, the returned
        // flow emits false and no dialog is shown.
        val configuration = configFlow.configuration.value

        if (configuration == null) {
            logger.logError("Ticketmaster not configured")
            return flowOf(false)
        }

        // Each call builds a new container. The action runs only when the navigator calls the
        // lambda. The result flow emits true right away, whether or not the dialog appears.
        fragment.let {
            val containerFragment = ContainerFragment()

            // Kind 0 of the action shows the pre-purchase screen in the container.
            val action = TicketmasterAction(params, configuration, containerFragment, this, fragment, 0)
            navigator.showContainerDialog(fragment, containerFragment) { action.invoke() }
        }

        return flowOf(true)
    }

    override fun parseParams(commandParameters: JsonElement): TicketmasterAttractionDetailParams {
        // The Json instance is resolved from the container on every parse and cast after
        // unwrapping.
        val json = unwrap(
            dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle()),
        ) as Json

        // A decoding failure is logged and then rethrown, so the caller still gets the
        // SerializationException.
        return try {
            json.decodeFromJsonElement(TicketmasterAttractionDetailParams.serializer(), commandParameters)
        } catch (e: SerializationException) {
            dependencyContainer().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    inner class PrePurchaseNavigationListener(
        val origin: DialogFragment?,
        private val closeScreen: () -> Unit,
    ) : TMPrePurchaseNavigationListener {
        override fun onPrePurchaseClosed() {
            closeScreen()
        }

        /**
         * If origin or its activity is null, the safe calls make this do nothing.
         */
        override fun onPrePurchaseBackPressed() {
            origin?.activity?.onBackPressedDispatcher?.onBackPressed()
        }

        override fun openEventDetailsPage(
            abstractEntity: DiscoveryAbstractEntity?,
            event: DiscoveryEvent,
        ) {
            // Events that arrive while no configuration is set are ignored.
            val configuration = configFlow.configuration.value ?: return
            val hostId = event.hostID ?: ""
            // The market domain string comes from the configured region and goes to the retail
            // command with the event's host ID.
            val domain = configuration.region.toTMMarketDomain().toString()

            val retailParams = TicketmasterRetailCommand.TicketmasterRetailCommandData(
                eventId = hostId,
                marketDomain = domain,
            )

            // The retail command is shown on origin, and only when origin is not null.
            origin?.let {
                commandDispatcher.show(
                    CommandInfo(
                        key = TicketmasterRetailCommand.showPurchaseKey,
                        params = Json.encodeToJsonElement(TicketmasterRetailCommand.TicketmasterRetailCommandData.serializer(), retailParams),
                    ),
                    it,
                )
            }
        }

        override fun onDidRequestNativeLocationSelector() {
        }

        override fun updateCurrentLocation(updateLocationInfo: (UpdateLocationInfo) -> Unit) {
        }

        override fun onDidUpdateCurrentLocation(globalMarketDomain: TMMarketDomain?, location: Location) {
        }

        override fun onDidRequestCurrentLocation(
            globalMarketDomain: TMMarketDomain?,
            completion: (Location?) -> Unit,
        ) {
            if (origin?.activity == null) return
            scope.launch {
                // The permission request is awaited through the first value of its flow. If it is
                // refused, completion gets null and nothing is fetched.
                if (!loginHandler.requestPermissionsModern(origin.requireActivity(), null, null, false).first()) {
                    completion(null)
                    return@launch
                }

                // If fetching gives no location, completion also gets null.
                val location = locationProvider.fetch() ?: run {
                    completion(null)
                    return@launch
                }

                // Waits for the first address emission. getAddressFlow emits exactly one value and
                // then closes, so this call does not hang on the pre-TIRAMISU path.
                val address = getAddressFlow(location).first()

                // The domain is read again at this point, so a configuration cleared while waiting
                // leaves the market fields as empty strings.
                val domain = configFlow.configuration.value?.region?.toTMMarketDomain()
                val coordinatesWithDomain = CoordinatesWithMarketDomain(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    marketDomain = domain,
                )
                // The market fields fall back to "" when the domain is null, and the address
                // fields do the same when the address is null. For example, a null address gives
                // localizedName "" and countryCode "" but keeps the coordinates.
                val result = Location(
                    latitude = coordinatesWithDomain.latitude,
                    longitude = coordinatesWithDomain.longitude,
                    localizedName = address?.countryName ?: "",
                    marketID = coordinatesWithDomain.marketDomain?.marketId ?: "",
                    marketName = coordinatesWithDomain.marketDomain?.marketName ?: "",
                    countryCode = address?.countryCode ?: "",
                )
                completion(result)
            }
        }

        // Emits the first address found for the location, or null when there is no activity.
        private fun getAddressFlow(location: AndroidLocation): Flow<Address?> = callbackFlow<Address?> {
            val activity = origin?.activity
            if (activity != null) {
                // On API 33 and later, the geocoder reports through a listener that gets this
                // producer scope. awaitClose then keeps the flow open until the channel is closed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Geocoder(activity)
                        .getFromLocation(
                            location.latitude,
                            location.longitude,
                            1,
                            GeocodeResultListener(this, this@TicketmasterAttractionDetailCommand),
                        )
                    awaitClose()
                } else {
                    (try {
                        Geocoder(activity)
                            .getFromLocation(
                                location.latitude,
                                location.longitude,
                                1,
                            )
                    } catch (e: IOException) {
                        null
                    })
                        ?.firstOrNull()
                        .apply {
                            // Exactly one value, an address or null, is sent before the channel
                            // closes. This is what lets first() in the caller complete.
                            send(this)
                            close()
                        }
                }
            } else {
                // With no activity there is no Geocoder to create, so null is emitted straight
                // away.
                send(null)
                close()
            }
        }
    }
}
