/*
 * Drives the ticket transfer dialog by switching the view between seat selection, recipient entry
 * and send-to screens, and by writing form input into the model. onTransferClicked checks
 * connectivity, then the same-recipient rule for host events, then form and phone validity, in
 * that order. It then calls model.initiateTransfer with mTransferListener and passes the parsed
 * response to the view. The listener finishes the flow later: on success it hands the tickets to
 * the stored createTransferListener and dismisses the dialog, and on failure it shows the error.
 */
package com.dranotix.tickets.transfer

import com.google.gson.Gson
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.NumberInvalidException

internal class TmxTransferDialogPresenter constructor(
    private val model: TmxTransferDialogModel
) : BasePresenter<TmxTransferDialogContract.View>(), TmxTransferDialogContract.Presenter {

    /**
     * Set by onTransferClicked, so the completion callback reaches the listener given on the most
     * recent click, or nobody if that was null.
     */
    private var createTransferListener: TmxCreateTransferListener? = null

    /**
     * Passed to model.initiateTransfer, which reports the final outcome of the transfer through it
     * after the initiate call has returned.
     */
    private val mTransferListener: TmxTransferDialogListener = object : TmxTransferDialogListener {

        override fun onTransferCompleted() {
            notifyTransferCompleted()
        }

        override fun onTransferFailed(error: TmxTransferError) {
            view?.showProgress(false)
            view?.showError(error)

            // A retry prompt follows the specific error, so the user can start the transfer again.
            view?.showErrorMessageToRetry()
        }
    }

    private fun notifyTransferCompleted() {
        view?.showProgress(false)

        // Falls back to an empty list when the model holds no transferring tickets, so the
        // callback never receives null.
        createTransferListener?.onTransferCreateResponse(model.transferringTickets ?: emptyList(), model.getTransferInitiateResponseBody())
        // Clearing after the callback means the listener sees the tickets before the model forgets
        // them.
        model.clearTransferringTickets()

        // Uses the state-loss variant because completion can arrive after the host has saved its
        // state.
        view?.dismissWithStateLoss()
    }

    override fun backToSeatsTapped() {
        view?.showSeatSelectionFragmentWithPreselectedSeats(
            model.eventTickets.orEmpty(),
            model.selectedTickets,
            model.selectedGroupKey
        )
    }

    override fun enterRecipientTapped() {
        view?.showSendTicketsFragment(
            model.contactFirstName,
            model.contactLastName,
            model.contactEmail,
            model.contactPhone,
            model.selectedTickets
        )
    }

    override suspend fun onTransferClicked(
        isOnline: Boolean,
        isFormInputValid: Boolean,
        createTransferListener: TmxCreateTransferListener?
    ) {
        // Stored before any check, so an early return still replaces the previous listener.
        this.createTransferListener = createTransferListener
        if (!isOnline) {
            view?.showOfflineError()
            return
        }

        // Only HOST-sourced events reject a recipient equal to the sender.
        if (model.source == EventSource.HOST && model.isRecipientEqualSender()) {
            view?.showNeedDifferentRecipientDialog()
            return
        }

        // An invalid form alone returns silently, while an invalid phone also shows an error.
        if (!isFormInputValid || !model.validPhoneNumber) {
            if (!model.validPhoneNumber) {
                view?.showInvalidNumberError()
            }
            return
        }

        view?.showProgress(true)

        // Stays null when either exception is caught, which sends the flow into the retry branch
        // below.
        var responseBody: String? = null
        try {
            responseBody = model.initiateTransfer(mTransferListener)
        } catch (e: NumberInvalidException) {
            view?.showInvalidNumberError()
        } catch (e: NumberFormatException) {
            view?.showNumberParseError()
        }

        // Gson returns null for a null input string, so a failed initiate yields a null body as
        // well.
        val requestBody: InitiateTransferPostBody? =
            Gson().fromJson(responseBody, InitiateTransferPostBody::class.java)

        // The retry branch also runs after an invalid-number or parse error, so that error and a
        // retry prompt both appear.
        if (responseBody == null || requestBody == null) {
            view?.showProgress(false)
            view?.showErrorMessageToRetry()
        } else {
            view?.onTransferInitiateStarted(requestBody)
        }
    }

    override fun resetContactDetails() {
        model.resetContactDetails()
    }

    override fun resetContactPhone() {
        model.resetContactPhone()
    }

    override fun sendToTapped() {
        view?.showSendToFragment()
    }

    override fun setContactEmail(email: String) {
        model.setContactEmail(email)
    }

    override fun setContactName(firstName: String?, lastName: String?) {
        model.setContactName(firstName, lastName)
    }

    override fun setContactPhone(phone: String) {
        model.setContactPhone(phone)
    }

    override fun setCountryCode(countryOption: CountryOption) {
        model.setCountryCode(countryOption)
    }

    override fun setNote(note: String?) {
        model.note = note
    }

    override fun setSelectedGroupKey(groupKey: String?) {
        model.selectedGroupKey = groupKey
    }

    override fun setSelectedTickets(mSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?) {
        model.selectedTickets = mSelectedTickets
    }

    /**
     * Opens on seat selection with all event tickets and nothing preselected.
     */
    override fun start() {
        view?.showSeatSelectionFragment(model.eventTickets.orEmpty())
    }
}
