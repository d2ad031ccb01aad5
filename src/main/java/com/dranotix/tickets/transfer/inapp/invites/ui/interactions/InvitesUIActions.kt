/*
 * Each call is one change to the invites section. Methods that take an invite id act on that one
 * invite; the rest act on the whole section or its loading and error display. The loading shown
 * while invites are fetched has paired show and hide calls.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.interactions

import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

/** What InvitesScreen changes on the event list's invites section. */
internal interface InvitesUIActions {
    fun loadInvites(invites: List<InviteItem>)
    fun dismissInvite(inviteId: String)
    fun showTransferCompleteBannerForInvite(inviteId: String)
    fun showLoadingForInvite(inviteId: String)
    fun showNormalState(inviteId: String)
    fun showLoadingForDetails()
    fun showErrorForFetchingDetails(errorMsg: String)
    fun showErrorForFetchingInvites(errorMsg: String)
    fun showErrorForAcceptingInvite(errorMsg: String)
    fun showLoadingForFetchingInvites()
    fun hideLoadingForFetchingInvites()
    fun showNoEventsAndNoInvitesScreen()
}
