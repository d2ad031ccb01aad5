/*
 * Callbacks to check and change an event's favorite status, where member info may be null and add
 * or remove report their outcome through completion.
 */
package com.dranotix.purchase.listener

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.MemberInfo

interface TMPurchaseFavoritesListener {
    fun isEventInFavorites(event:DiscoveryEvent, tmMemberInfo: MemberInfo?):Boolean
    fun onEventAddedInFavorites(event:DiscoveryEvent, tmMemberInfo: MemberInfo?, completion: (success:Boolean) -> Unit)
    fun onEventRemovedFromFavorites(event:DiscoveryEvent, tmMemberInfo: MemberInfo?, completion: (success:Boolean) -> Unit)
}
