/*
 * Pairs an invite id with one of the four accept-loading stages.
 */
package com.dranotix.tickets.transfer.inapp.common

data class AcceptTicketHelperModel(
    val inviteId: String,
    val loadingType: LoadingType
) {
    enum class LoadingType {
        LOADING, LOADING_COMPLETE, DONE, FAILED
    }
}
