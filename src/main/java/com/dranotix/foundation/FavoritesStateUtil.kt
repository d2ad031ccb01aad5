package com.dranotix.foundation

/**
 * The favourite state of the current discovery event as last changed in one SDK screen (purchase
 * menu), for the next screen to pick up (pre-purchase), which clears it to null once read. Written
 * for this build from its callers.
 */
object FavoritesStateUtil {
    @Volatile
    var updatedFavoritesForDiscoveryEvent: Boolean? = null
}
