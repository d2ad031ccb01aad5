package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import java.io.Serializable

/**
 * Serializable, so every implementation and anything it captures must also serialize. Every method
 * except onLoginSuccess must be implemented; onLoginSuccess defaults to doing nothing. A location
 * request is answered through the completion lambda rather than a return value.
 */
interface TMPrePurchaseNavigationListener : Serializable {

    /**
     * Implement this method to handle animation or view modifications whenever back navigation button it is pressed
     */
    fun onPrePurchaseBackPressed()

    /**
     * Implement this method to handle what occurs after Pre-Purchase is closed.
     */
    fun onPrePurchaseClosed()

    /**
    * This method should return current location to the SDK through the completion.
    * Use this method to provide the latitude and longitude of the users current location to the SDK
    */
    fun onDidRequestCurrentLocation(globalMarketDomain: TMMarketDomain?, completion: (location: Location?) -> Unit)

    /**
     * You will receive the current location as well as global market domain.
     */
    fun onDidUpdateCurrentLocation(globalMarketDomain: TMMarketDomain?, location: Location)

    /**
     * Use the received UpdateLocationInfo to update the location from the SDK.
     */
    fun updateCurrentLocation(updateLocationInfo: (updateLocationInfo: UpdateLocationInfo) -> Unit)

    /**
     * Invoked when the native location selector is requested.
     */
    fun onDidRequestNativeLocationSelector()

    /**
     * Notify that user login success from the SDK with the access token.
     */
    fun onLoginSuccess(accessToken: String) {}

    /**
     * Implement this method to open the event details screen when a user tap on show Event detail button from the SDK.
     */
    fun openEventDetailsPage(
        abstractEntity: DiscoveryAbstractEntity?,
        event: DiscoveryEvent
    )
}
