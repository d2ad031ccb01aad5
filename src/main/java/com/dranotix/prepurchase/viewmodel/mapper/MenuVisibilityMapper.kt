package com.dranotix.prepurchase.viewmodel.mapper

import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.discovery.entity.MenuVisibility

/**
 * The menu of a pre-purchase page from its website configuration, in the form of the purchase
 * page's mapper (written for this build from its callers: MenuDelegateImpl and the view-model
 * modules). Favorites and share follow their toolbar flags; search is always offered.
 */
internal class MenuVisibilityMapper {

    /** Null when no configuration is given. */
    fun fromPurchaseWebsiteConfiguration(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?
    ): MenuVisibility? {
        return tmPrePurchaseWebsiteConfiguration?.let {
            MenuVisibility(
                showFavorites = it.showFavoritesToolbarButton,
                showSearch = true,
                showShare = it.showShareToolbarButton
            )
        }
    }
}
