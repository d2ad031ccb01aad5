/*
 * Logs the selected promoted ad JSON, then suspends while the view model makes the promoted ad
 * call.
 */
package com.dranotix.prepurchase.base

import com.dranotix.promoted.model.PromotedJSON
import timber.log.Timber

suspend fun PrePurchaseBaseFragment.sendPromotedAdCall(promotedJson: PromotedJSON) {
    Timber.e("XXX-PrePurchaseBaseFragment SDK Selected promoted Ad Link: $promotedJson")
    viewModel.getPromotedAdCall(promotedJson)
}
