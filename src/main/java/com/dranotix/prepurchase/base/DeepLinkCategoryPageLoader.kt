/*
 * Suspending fragment extension that requests a category page from the view model with the pair's
 * string, using blank ids where the fragment's ids are null.
 */
package com.dranotix.prepurchase.base

import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel

internal suspend fun PrePurchaseDeepLinkFragment.loadCategoryPage(
    model: DeepLinkViewModel,
    data: Pair<TMDiscoveryState, String>
) {
    val categoryId = this.categoryId ?: ""
    val classificationId = this.classificationId ?: ""
    model.getCategoryPage(
        data.second,
        categoryId,
        classificationId
    )
}
