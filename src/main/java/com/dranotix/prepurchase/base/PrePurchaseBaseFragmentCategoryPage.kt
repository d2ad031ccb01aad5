/*
 * Passes the pair's string to the view model's category page load, ignoring the discovery state.
 */
package com.dranotix.prepurchase.base

import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel

internal suspend fun fetchCategoryPage(
    viewModel: PrePurchaseViewModel,
    it: Pair<TMDiscoveryState, String>
) {
    viewModel.getCategoryPage(it.second)
}
