package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.prepurchase.action.TMPageType
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem

/**
 * What the user does on the pre-purchase pages, reported to the host app: the page shown, the
 * toolbar item chosen (with the entity and, on city pages, the category) and links the SDK cannot
 * open itself. Written for this build from its callers (the pre-purchase view models, fragments
 * and menu delegate).
 */
interface TMPrePurchaseUserAnalyticsListener {
    fun onPageLoaded(pageType: TMPageType, category: Category? = null)

    fun onMenuItemSelected(
        menuItem: TMPrePurchaseMenuItem,
        pageType: TMPageType? = null,
        discoveryAbstractEntity: DiscoveryAbstractEntity? = null,
        category: Category? = null
    )

    fun openURLNotSupported(url: String)
}
