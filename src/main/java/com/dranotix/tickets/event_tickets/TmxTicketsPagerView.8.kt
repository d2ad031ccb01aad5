package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.AvailableTo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.NotAvailableTo
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.ActionType
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.dpToPx
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View,
    TmxCancelResaleListener, ModuleBaseDelegate,
    TmxCreateTransferListener, TicketsSdkKoinComponent {

    /**
     * Set once the send popup has been displayed; while true, setTransferButtonState no longer
     * schedules message 1.
     */
    private var isSendPopupShown = false
    private var handler: Handler? = null
    private var sendSellButtonsModule: ModuleSendSellButtons? = null
    /**
     * Pending action to run once its button becomes enabled; reset to view after it runs, so it
     * fires only once.
     */
    private var actionType: ActionType? = null
    private var experienceAlertDialog: AlertDialog? = null
    private var refundAlertDialog: AlertDialog? = null
    private var refundBarSellButton: Button? = null
    private var sellActionProgressBar: ProgressBar? = null
    private var dynamicActionsLayout: LinearLayout? = null
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Clears the layout first so repeated calls replace the buttons rather than adding more. Does
     * nothing until showMoreOptionsButtonBar has assigned dynamicActionsLayout.
     */
    override fun showTicketActions(actions: List<TmxEventTicketsResponseBody.TicketAction>) {
        dynamicActionsLayout?.run {
            removeAllViews()
            actions.forEach { action ->
                val button = layoutInflater.inflate(R.layout.tickets_view_colored_button, null) as Button
                button.text = action.buttonLabel
                // The tag keeps the whole action on the button, not just its label.
                button.tag = action
                button.setOnClickListener {
                    userDidPressActionButton(action.buttonLabel, action.actionCallbackValue)
                }
                dynamicActionsLayout?.addView(button)
            }
        }
    }

    /**
     * Unlike the two-argument overload, this one also records analytics, using fixed fallback
     * names when the module id or title is null.
     */
    override fun userDidPressActionButton(
        moduleId: String?,
        buttonTitle: String?,
        callbackValue: String?
    ) {
        TicketsSDKSingleton.moduleDelegate
            ?.userDidPressActionButton(
                moduleId,
                buttonTitle,
                callbackValue,
                presenter.presenceEventOrder
            )
        TmxProxyAnalyticsApi
            .getInstance()
            .trackCustomModules(
                moduleId ?: "UNKNOWN_MODULE",
                buttonTitle ?: "UNKNOWN_BUTTON",
                presenter.presenceEventOrder
            )
    }

    override fun showExperienceButtonBar() {
        val view = layoutInflater.inflate(R.layout.tickets_action_buttons_experience_events,
            null)
        val builder = AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
        builder.setView(view)
        val dlg = builder.create()
        experienceAlertDialog = dlg
        dlg?.apply {
            show()
        }

        // These listeners read the event info at click time, so later presenter updates are picked
        // up.
        upgradeTicketsButton.setOnClickListener {
            val viewModel = presenter.getEventInfo()
            userDidPressActionButton(viewModel?.upgradeModule?.buttonTitle,
                viewModel?.upgradeModule?.callbackValue)
        }
        sitWithFriendsButton.setOnClickListener {
            val viewModel = presenter.getEventInfo()
            userDidPressActionButton(viewModel?.sitWithFriendsModule?.buttonTitle,
                viewModel?.sitWithFriendsModule?.callbackValue)
        }
        notGoingButton.setOnClickListener {
            val viewModel = presenter.getEventInfo()
            userDidPressActionButton(viewModel?.notGoingModule?.buttonTitle,
                viewModel?.notGoingModule?.callbackValue)
        }
        actionCancelButton.setOnClickListener {
            experienceAlertDialog?.dismiss()
        }
    }

    override fun updateExperienceActionSheet(
        canUpgrade: Boolean,
        canSitWithFriends: Boolean,
        canNotGoing: Boolean
    ) {
        // Posted through the handler, so this is a no-op while handler is null.
        handler?.post {
            upgradeTicketsButton.visibility = if (canUpgrade) View.VISIBLE else View.GONE
            sitWithFriendsButton.visibility = if (canSitWithFriends) View.VISIBLE else View.GONE
            notGoingButton.visibility = if (canNotGoing) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns true when neither criteria set is given, and false for an empty ticket list. Tickets
     * are checked in order: the first ticket matching a not-available rule returns false, and the
     * first that passes all available rules returns true. For example, with tickets [A passes, B
     * excluded], the result is true; with [B excluded, A passes], it is false.
     */
    fun showModule(
        availableTo: AvailableTo?,
        notAvailableTo: NotAvailableTo?,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>
    ): Boolean {
        if (notAvailableTo == null && availableTo == null) return true
        if (tickets.isEmpty()) return false
        tickets.forEach {
            val ticketNotExist = isTicketNotExistInNotAvailableCriteria(notAvailableTo?.accountGroups,
                notAvailableTo?.sections,
                notAvailableTo?.priceCodes,
                notAvailableTo?.attendance,
                it)
            if (!ticketNotExist) return false
            val ticketPassed = isTicketPassedAllAvailableCriteria(availableTo?.accountGroups,
                availableTo?.sections,
                availableTo?.priceCodes,
                availableTo?.attendance,
                it)
            if (ticketPassed) return true
        }
        return false
    }

    override fun showMoreOptionsButtonBar() {
        val builder = AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
        builder.setView(view)
        val dlg = builder.create()
        refundAlertDialog = dlg
        dlg?.apply {
            show()
        }

        refundActionButtonsBinding.apply {
            ticketsBtnSellAction.run {
                refundBarSellButton = this
                setOnClickListener {
                    val eventInfo = presenter.getEventInfo()
                    userDidPressActionButton(eventInfo?.refundBarAction?.buttonTitle,
                        eventInfo?.refundBarAction?.callbackValue)
                }
            }

            // Selling is enabled only when the presenter reports saleable tickets.
            refundBarSellButton?.isEnabled = presenter.hasSaleableTickets()

            sellActionProgressBar = ticketsBtnSellActionProgress

            ticketsRefundActionCancel.setOnClickListener {
                refundAlertDialog?.dismiss()
            }
            // Dynamic action buttons and the resale progress state depend on views captured here,
            // so they do nothing before this dialog is built.
            dynamicActionsLayout = ticketsLlDynamicActions
        }
    }

    /**
     * Forwards to the SDK delegate only; no analytics are sent on this path.
     */
    override fun userDidPressActionButton(buttonTitle: String?, callbackValue: String?) {
        TicketsSDKSingleton.moduleDelegate
            ?.userDidPressActionButton(buttonTitle,
                callbackValue,
                presenter.getPresenceEventOrder())
    }

    /**
     * The size is in dp and is subtracted from the screen height in pixels. For example, a 2000 px
     * screen, size 100 and density 2.75 give 2000 - 275 = 1725 px.
     */
    override fun setTicketCardHeight(size: Float) {
        val layoutParams = ticketsViewPager.layoutParams
        layoutParams.height =
            (resources.displayMetrics.heightPixels - requireContext().dpToPx(size)).roundToInt()
        ticketsViewPager.layoutParams = layoutParams
    }

    override fun setTicketsLoading(isLoading: Boolean) {
        // Keeps the presenter and the adapter in the same loading state.
        presenter.setTicketsLoading(isLoading)
        adapter.setTicketsLoading(isLoading, requireContext())
    }

    override fun setTransferButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setSendTicketsState(enabled)

        // A transfer requested before the button was enabled starts here, once it becomes enabled.
        if (enabled && actionType === ActionType.transfer) {
            presenter.startTransfer()
            actionType = ActionType.view
        }

        val eventTicketsInterface = activity as? EventTicketsInterface
        val addToPhoneBannerDisplayed = eventTicketsInterface?.isAddToPhoneBannerDisplayed() ?: false
        handler?.let {
            // The popup is scheduled only when sending is enabled, there is more than one page, it
            // hasn't been shown yet and no add-to-phone banner is visible. Removing message 1
            // first keeps at most one pending popup, and any other state cancels a pending one.
            if (enabled && adapter.count > 1 && !isSendPopupShown && !addToPhoneBannerDisplayed) {
                it.removeMessages(1)
                // Delivered after 300 ms to PopupHandler, which handles only what == 1.
                it.sendMessageDelayed(Message.obtain(handler, 1), 300)
            } else {
                it.removeMessages(1)
            }
        }
    }

    override fun setResaleButtonProgress(isLoading: Boolean) {
        sendSellButtonsModule?.setResaleButtonProgress(isLoading)
    }

    override fun setResaleActionButtonProgress(isLoading: Boolean) {
        // Requires both the button and the progress bar from showMoreOptionsButtonBar. The label
        // is cleared while the spinner shows and restored afterwards.
        refundBarSellButton?.apply sellButton@{
            sellActionProgressBar?.apply {
                if (isLoading) {
                    this@sellButton.text = ""
                } else {
                    this@sellButton.setText(com.dranotix.tickets.R.string.tickets_refund_action_sell_tickets)
                }
                visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }

    override fun setTransferButtonProgress(isLoading: Boolean) {
        sendSellButtonsModule?.setTransferButtonProgress(isLoading)
    }

    override fun setSellButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setSellButtonState(enabled)

        // Same one-shot pattern as transfer: a queued sell starts once the sell button is enabled.
        if (enabled && actionType === ActionType.sell) {
            presenter.startResale()
            actionType = ActionType.view
        }
    }

    override fun showError(exceptionMessage: String) {
        Log.e(TAG, "Experience event info ERROR comes: $exceptionMessage")
    }

    override fun startAssign(event: EventUI) {
        AssignSenderActivity.newAssign(requireContext(), event).also {
            startActivity(it)
        }
    }

    /**
     * The sell button opens the given URL with an ACTION_VIEW intent.
     */
    override fun setupSeatGeekSellButton(url: String) {
        sendSellButtonsModule?.setupSellForSeatgeek {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun showCannotTransferResaleLabel(includeF2FTicket: Boolean,
        transferEnabled: Boolean,
        resaleEnabled: Boolean) {
        // The label appears only for F2F tickets. If both actions are disabled, a combined message
        // is shown; otherwise a disabled transfer takes precedence over a disabled resale.
        if (includeF2FTicket) {
            if (!transferEnabled && !resaleEnabled) {
                ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_transfer_resale_label)
            } else {
                if (!transferEnabled) {
                    ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                    ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_transfer_label)
                    return
                } else if (!resaleEnabled) {
                    ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                    ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_resale_label)
                } else {
                    ticketsTransferResaleDisabledTextView.visibility = View.GONE
                }
            }
        } else {
            ticketsTransferResaleDisabledTextView.visibility = View.GONE
        }
    }

    /**
     * Does nothing when sendSellButtonsModule is null. The result comes back through
     * intentActivityResultLauncher.
     */
    override fun startNAMResale(eventId: String, eventSource: EventSource) {
        sendSellButtonsModule?.run {
            intentActivityResultLauncher.launch(
                startResale(eventId,
                    TransferSellNAMHandler(NAMWebPageSettings(requireContext(), eventSource)))
            )
        }
    }

    override fun startNAMTransfer(eventId: String, eventSource: EventSource) {
        sendSellButtonsModule?.run {
            intentActivityResultLauncher.launch(
                startTransfer(eventId,
                    TransferSellNAMHandler(NAMWebPageSettings(requireContext(), eventSource)))
            )
        }
    }

    override fun showHealthCheckDialog(healthCheck: TmxEventListResponseBody.HealthCheck) {
        DialogUtils.showHealthCheckDialog(requireContext(), healthCheck) {
        }
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK.actionName
            )
        )
    }

    interface RequestTickets {
        fun onTicketsChanged(curPage: Int, hasLoaded: Boolean)
        fun onCancelPostingStarted(mPostingId: String)
        fun refreshTicketsView()
    }

    companion object {

        private val TAG = TmxTicketsPagerView::class.java.simpleName

        fun newInstance(eventInfo: TmxEventListModel.EventInfo,
            didDeviceBindingFailDueToTooManyBindings: Boolean,
            ticketToSelect: TmxEventTicketsResponseBody.EventTicket?,
            jumpToEventActionType: String,
            transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>): TmxTicketsPagerView {
            // These argument keys must match the ones read back when the fragment restores its
            // state.
            return with(TmxTicketsPagerView()) {
                setHasOptionsMenu(true)
                arguments = Bundle().apply {
                    putParcelable("selected_event", eventInfo)
                    putBoolean("did_device_binding_fail_due_to_too_many_device_bindings", didDeviceBindingFailDueToTooManyBindings)
                    putSerializable("ticket_to_select", ticketToSelect)
                    putString("JUMPTOEVENT_action_type", jumpToEventActionType)
                    // Copied into an ArrayList because putParcelableArrayList requires that type.
                    putParcelableArrayList("transferable_tickets", ArrayList(transferableTickets))
                }
                this
            }
        }

        /**
         * A handler that helps to avoid memory leak, keeps weak ref on fragment.
         */
        class PopupHandler(private val mFragmentReference: WeakReference<TmxTicketsPagerView>) :
            Handler() {

            override fun handleMessage(msg: Message) {
                // The fragment is held only weakly, so a pending message cannot keep it alive.
                // Messages that arrive after it has been collected are ignored.
                val weakRef = mFragmentReference.get()
                if (msg.what == 1 && weakRef != null) {
                    weakRef.sendSellButtonsModule?.sendTicketsButton?.apply {
                        // Posting on the button runs displayPopup on the UI thread after the
                        // button's queued work; the popup is skipped if sendSellButtonsModule or
                        // its button is null.
                        post { weakRef.displayPopup() }
                    }
                }
            }
        }
    }
}
