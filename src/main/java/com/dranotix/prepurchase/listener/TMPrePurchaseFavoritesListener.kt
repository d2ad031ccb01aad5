package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import java.io.Serializable

/**
 * Serializable, so every implementation and anything it captures must also serialize. The add and
 * remove callbacks report their outcome through the lambda, not a return value.
 */
interface TMPrePurchaseFavoritesListener : Serializable {

    /**
     * Return boolean whether the user has currently favorite the event or not.
     * you should return `false` if you don't know if the user has event in the favorites list or not.
     * - Parameters:
     *    - event: The abstract event which is requested
     *
     */
    fun isAbstractEntityInFavorites(event: DiscoveryAbstractEntity): Boolean

    /**
     * You will receive the event which should be added in favorite in the server.
     * - Parameter:
     *     - event: the abstract event which is requested
     *     - didAdd: The Boolean which you should pass whether you favorite the event successfully or not.
     */
    fun onAbstractEntityAddedInFavorites(event: DiscoveryAbstractEntity, didAdd: (Boolean) -> Unit)

    /**
     * You will receive the event which should be removed from favorites in your server.
     * - Parameter:
     *     - event: The abstract event which is favorited by the user.
     *     - didRemove: The Boolean which you should pass whether you un-favorite the event successfully or not.
     */
    fun onAbstractEntityRemovedFromFavorites(event: DiscoveryAbstractEntity, didRemove: (Boolean) -> Unit)
}
