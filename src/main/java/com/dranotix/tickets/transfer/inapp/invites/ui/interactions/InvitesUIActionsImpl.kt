/*
 * Applies invite UI changes to the event list fragment. Row updates look up the InviteItem by id,
 * change its acceptingState and hand it to the adapter to redraw; an unknown id leaves the list
 * untouched. Loader changes go through the fragment's view and do nothing when there is no view.
 * Error toasts use fixed string resources.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.interactions

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.dranotix.tickets.R
import com.dranotix.tickets.common.ErrorFragment
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

internal class InvitesUIActionsImpl(private val fragment: TmxEventListView) : InvitesUIActions {

    /**
     * The loader is hidden first so the spinner does not stay over a freshly swapped list.
     */
    override fun loadInvites(invites: List<InviteItem>) {
        hideLoadingForFetchingInvites()
        fragment.swapInvitesList(invites)
    }

    override fun dismissInvite(inviteId: String) {
        val inviteItem = fragment.getInviteAtPosition(inviteId)
        // A missing id is skipped rather than passed to the adapter.
        inviteItem?.let { fragment.adapter.removeInvite(inviteItem) }
    }

    override fun showTransferCompleteBannerForInvite(inviteId: String) {
        val inviteItem = fragment.getInviteAtPosition(inviteId)
        if (inviteItem != null) {
            // The state is set on the item itself; updateInviteStatus is what makes the row show
            // it.
            inviteItem.acceptingState = InviteItem.State.ACCEPTED
            fragment.adapter.updateInviteStatus(inviteItem)
        }
    }

    override fun showLoadingForInvite(inviteId: String) {
        val inviteItem = fragment.getInviteAtPosition(inviteId)
        if (inviteItem != null) {
            inviteItem.acceptingState = InviteItem.State.ACCEPTING
            fragment.adapter.updateInviteStatus(inviteItem)
        }
    }

    override fun showNormalState(inviteId: String) {
        val inviteItem = fragment.getInviteAtPosition(inviteId)
        if (inviteItem != null) {
            inviteItem.acceptingState = InviteItem.State.NORMAL
            fragment.adapter.updateInviteStatus(inviteItem)
        }
    }

    override fun showLoadingForDetails() {
        // No-op
    }

    override fun showErrorForFetchingDetails(errorMsg: String) {
        // errorMsg is not displayed; the toast always uses the fixed resource text.
        Toast.makeText(fragment.context, R.string.fetch_invite_details_error_msg, Toast.LENGTH_SHORT).show()
    }

    override fun showErrorForFetchingInvites(errorMsg: String) {
        hideLoadingForFetchingInvites()
        // Only the fetch invites progress is hidden
    }

    override fun showErrorForAcceptingInvite(errorMsg: String) {
        Toast.makeText(fragment.context, R.string.accept_invite_error_msg, Toast.LENGTH_SHORT).show()
    }

    override fun showLoadingForFetchingInvites() {
        // fragment.view is null before the view is created or after it is destroyed, and then the
        // loader call does nothing.
        fragment.view?.findViewById<ProgressBar>(R.id.tickets_invites_loader)?.visibility = View.VISIBLE
    }

    override fun hideLoadingForFetchingInvites() {
        fragment.view?.findViewById<ProgressBar>(R.id.tickets_invites_loader)?.visibility = View.GONE
    }

    override fun showNoEventsAndNoInvitesScreen() {
        hideLoadingForFetchingInvites()
        // Clears the invites loader before passing a generic error to the fragment's error
        // display.
        fragment.reportError(ErrorFragment.Error.GenericError)
    }
}
