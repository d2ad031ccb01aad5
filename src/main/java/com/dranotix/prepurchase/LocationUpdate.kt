package com.dranotix.prepurchase

import com.dranotix.prepurchase.data.Location

/**
 * Receives the device location the host app hands to the pre-purchase SDK (registered through
 * PrePurchaseSDK.registerLocationListener); the pre-purchase screens pass it on to the page.
 * Written for this build from its implementors.
 */
interface LocationUpdate {
    fun onLocationReceived(location: Location)
}
