/*
 * Internal contract for checking, adding and removing a discovery entity as a favorite. Each
 * method reports its outcome through a Boolean completion callback rather than a return value.
 * Adding also needs member info and cookie headers, and a market domain scopes the check and the
 * add but not the removal.
 */
package com.dranotix.prepurchase.delegates

import android.content.Context

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.MemberInfo

internal interface TMPrePurchaseFavoritesDelegate {
    fun prePurchaseIsEntityAlreadyFavorite(
        entity: DiscoveryAbstractEntity,
        isFavoriteForMarketHost: TMMarketDomain,
        completed: (favorite: Boolean) -> Unit,
        context: Context
    )

    fun prePurchaseAddEntityAsFavorite(
        isFavoriteForMarketHost: TMMarketDomain,
        abstractEntity: DiscoveryAbstractEntity,
        memberInfo: MemberInfo,
        cookieHeaders: Map<String, String>,
        completed: (isFavorite: Boolean) -> Unit,
        context: Context
    )

    fun prePurchaseRemoveEntityFromFavorite(
        abstractEntity: DiscoveryAbstractEntity,
        completed: (isFavorite: Boolean) -> Unit,
        context: Context
    )
}
