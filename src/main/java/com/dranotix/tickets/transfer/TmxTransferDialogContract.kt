/*
 * Defines the contract between the ticket-transfer dialog and its presenter. The presenter
 * receives the selected tickets, the recipient details and the user's taps. It answers by calling
 * View methods to switch between the seat-selection, send-to and send-tickets screens, and to show
 * progress or errors. Selected tickets and the group key are given to the presenter so it can
 * rebuild the seat screen with the same choices.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

interface TmxTransferDialogContract {
    /**
     * Screen-side operations that the presenter drives; most only switch screens or show feedback.
     */
    interface View {
        fun onTransferInitiateStarted(postBody: InitiateTransferPostBody)
        fun onTransferInitiateResponse(
            tickets: List<EventTicket>,
            transferResponseBody: TmxInitiateTransferResponseBody?
        )

        /**
         * Shows the recipient picker screen, where contacts or manual entry are offered.
         */
        fun showSendToFragment()
        fun showSeatSelectionFragment(eventTickets: List<EventTicket>)
        fun showProgress(display: Boolean)
        fun showInvalidNumberError()
        fun showNumberParseError()
        fun showNeedDifferentRecipientDialog()
        fun showOfflineError()
        fun showErrorMessageToRetry()

        /**
         * Any contact field may be missing (null): the send page then shows it empty.
         */
        fun showSendTicketsFragment(
            firstName: String?,
            lastName: String?,
            email: String?,
            phone: String?,
            selectedTickets: List<EventTicket>?
        )

        fun showSeatSelectionFragmentWithPreselectedSeats(
            eventTickets: List<EventTicket>,
            selectedTickets: List<EventTicket>?,
            selectedGroupKey: String?
        )

        /**
         * Dismisses even after the host's state has been saved, where a normal dismiss could
         * throw.
         */
        fun dismissWithStateLoss()
        fun showError(error: TmxTransferError?)
    }

    /**
     * Takes user input and actions from the view and from the recipient picker's parent.
     */
    interface Presenter {
        fun start()
        fun setSelectedTickets(mSelectedTickets: List<EventTicket>?)
        fun setSelectedGroupKey(groupKey: String?)
        fun setCountryCode(countryOption: CountryOption)
        /**
         * Either name may be missing (null), as with Callback.setContactName.
         */
        fun setContactName(firstName: String?, lastName: String?)
        fun setContactEmail(email: String)
        fun setContactPhone(phone: String)
        fun setNote(note: String?)
        /**
         * Must be called from a coroutine. Connectivity and form validity are checked by the
         * caller and passed in as flags.
         */
        suspend fun onTransferClicked(
            isOnline: Boolean,
            isFormInputValid: Boolean,
            tmxCreateTransferListener: TmxCreateTransferListener?
        )

        fun backToSeatsTapped()
        fun enterRecipientTapped()
        /**
         * Clears the stored recipient before a new contact pick or a manual entry.
         */
        fun resetContactDetails()
        fun resetContactPhone()
        fun sendToTapped()
    }
}
