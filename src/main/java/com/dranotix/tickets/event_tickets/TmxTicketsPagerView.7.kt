package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.transfer.TmxTransferError
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import j10.i0_2
import j10.v_2

class TmxTicketsPagerView : Fragment(),
    TmxTicketsPagerContract.View,
    TmxCancelResaleListener,
    ModuleBaseDelegate,
    TmxCreateTransferListener,
    TicketsSdkKoinComponent {
    private var handler: Handler? = null

    private var refundAlertDialog: AlertDialog? = null
    private var experienceAlertDialog: AlertDialog? = null
    private var sendSellButtonsModule: ModuleSendSellButtons? = null
    private var experienceButton: MenuItem? = null
    private lateinit var actionType: TicketsSDKSingleton.ActionType
    private var dynamicActionsLayout: LinearLayout? = null
    private var moduleAnalytics: ModuleViewAnalytics? = null
    /**
     * registerForActivityResult has to run before the fragment is created, so it is set in a
     * property initializer. The callback is empty, so any result from the launched activity is
     * ignored.
     */
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    interface RequestTickets {
        fun onCancelPostingStarted(mPostingId: String)

        fun onTicketsChanged(curPage: Int, hasLoaded: Boolean)

        fun refreshTicketsView()
    }

    override fun onTransferCreateResponse(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        transferResponseBody: TmxInitiateTransferResponseBody?,
    ) {
        // A missing response or an empty ticket list ends here without any callback. Otherwise the
        // first ticket's source alone picks the branch for the whole list.
        if (transferResponseBody == null) return
        val firstTicket = tickets.firstOrNull() ?: return
        when (firstTicket.source) {
            EventSource.TICKETMASTER -> {
                onTransferCompleted(tickets, transferResponseBody)
                // Only TICKETMASTER transfers tell the callback that tickets changed, passing the
                // page shown now. The other sources only run onTransferCompleted or do nothing.
                requestTicketsCallback?.onTicketsChanged(ticketsViewPager.currentItem, true)
            }

            EventSource.MFS_TM -> {
                onTransferCompleted(tickets, transferResponseBody)
            }

            EventSource.APPLE_WALLET -> {
                onTransferCompleted(tickets, transferResponseBody)
            }

            EventSource.TELETRACK -> {
            }

            EventSource.TAP_TOGGLE -> {
            }

            EventSource.GOOGLE_WALLET -> {
            }

            EventSource.GAMETIME,
            null
            -> {
            }
        }
    }

    override fun onTransferCreateDismissed() {
        presenter.onTransferDismissed()
    }

    override fun onTransferCreateError(error: TmxTransferError) {
        // Only INVALID_DVT is forwarded to the presenter. Other transfer errors are ignored here.
        if (error == TmxTransferError.INVALID_DVT) {
            presenter.onMfaTransferInvalidDvtError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing "JUMPTOEVENT_action_type" argument throws IllegalArgumentException. A name
        // that matches no ActionType constant makes valueOf throw as well.
        val rawActionType = requireNotNull(requireArguments().getString("JUMPTOEVENT_action_type"))
        actionType = TicketsSDKSingleton.ActionType.valueOf(rawActionType)
        val externalTicketsOrderModel =
            TicketsSDKSingleton.orderDelegate
        val presenceEventOrder = presenter.presenceEventOrder

        // The order delegate is notified only when both it and the presenter's order exist. If
        // either is null, nothing is sent.
        if (presenceEventOrder != null && externalTicketsOrderModel != null) {
            externalTicketsOrderModel.didUpdateTickets(presenceEventOrder)
        }
        observeCancelTransfer()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tickets_menu_experience, menu)
        experienceButton = menu.findItem(R.id.tickets_experience_action)
        // Help shows only when all three checks pass. If any one of them fails, the item is
        // hidden.
        menu.findItem(R.id.action_help).isVisible =
            CommonUtils.checkIfTmApp(requireContext()) &&
                !DeviceIdUtils.isFrench &&
                TicketsSDKSingleton.canShowHelp
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.tickets_experience_action -> {
                showExperienceButtonBar()
                return true
            }

            R.id.action_help -> {
                // The item is consumed even when the listener, event id or activity is null. In
                // that case no help opens and no analytics event is sent.
                contextMenuListener?.let { listenerRef ->
                    val eventId = presenter.getEventInfo()?.mEventId
                    eventId?.let {
                        val activity = listenerRef.get()
                        activity?.openHelp(requireContext(), it)

                        UserAnalyticsDelegate.handler
                            .sendAnalyticsEvent(
                                UserAnalyticsDelegate.AnalyticsData(
                                    UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName,
                                ),
                            )
                    }
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ticketsScreenBinding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        presenter.setView(this)
        // From API 33 the typed getSerializable is used. On older versions the safe cast gives
        // null when the key is absent or holds another type, so the presenter must accept a null
        // ticket.
        presenter.start(
            viewLifecycleOwner.lifecycleScope,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable(
                    "ticket_to_select",
                    TmxEventTicketsResponseBody.EventTicket::class.java,
                )
            } else {
                requireArguments().getSerializable("ticket_to_select") as? TmxEventTicketsResponseBody.EventTicket
            },
        )
        presenter.calculateTicketCardHeight()
        initUI()
        setupObservers()

        // This registration is paired with the unregister in onDestroyView. Each view creation
        // registers the receiver once.
        requireContext().registerReceiver(
            connectionChangeReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
        )

        subscribeMoreTicketActions()
        initiateTransferOnReloadIfNeeded()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Passing null removes every pending callback and message, so none of them run against a
        // destroyed view.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        popupWindow.dismiss()

        // Cancel pending branding image loads and deferred requests for this screen
        val imageCache = v_2.d()
        i0_2.a()

        imageCache.f
            .values
            .filter { it.f == "BRANDING_EVENT_IMAGE_TAG" }
            .forEach { imageCache.a(it.d()) }

        imageCache.g
            .values
            .filter { it.a.e == "BRANDING_EVENT_IMAGE_TAG" }
            .forEach { it.a() }

        // A null context skips the unregister.
        this.context?.unregisterReceiver(connectionChangeReceiver)
        moduleAnalytics?.cleanup()
        moduleAnalytics = null
    }

    override fun setOrdersButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setOrdersButtonState(enabled)
    }

    /**
     * Clears ticket actions - not entire cell, just ticket actions
     */
    override fun hideTicketActions() {
        dynamicActionsLayout?.removeAllViews()
    }

    override fun hideSendButton() {
        sendSellButtonsModule?.setSendButtonVisibility(false)
    }

    override fun hideSellButton() {
        sendSellButtonsModule?.setSellButtonVisibility(false)
    }

    override fun hideSellContainer() {
        sendSellButtonsModule?.displaySellActionButton(false)
    }

    override fun navigateTo(index: Int) {
        ticketsViewPager.setCurrentItem(index, false)
    }

    override fun displayVenueBanner(showBanner: Boolean) {
        // The banner is hidden first, so a false value always leaves it gone. It is shown again
        // only when showBanner is true.
        venueBanner.root.setVisibility(View.GONE)
        if (showBanner) {
            venueBanner.ticketsViewVenueBannerText.text =
                getString(R.string.tickets_view_venue_separate_tickets_notice)
            venueBanner.root.setVisibility(View.VISIBLE)
        }
    }

    override fun editAssign(
        event: EventUI,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    ) {
        val context = requireContext()
        val bridge = psdkBridge
        val resources: Resources = requireContext().resources
        startActivity(
            AssignSenderActivity.editAssign(
                context,
                event,
                tickets.toAssignInProgress(
                    bridge,
                    resources,
                    shouldUseAlternateDependentMessage,
                    assignToDependentEnabled,
                ),
            ),
        )
    }

    override fun launchResaleWebView(
        eventId: String,
        eventSource: EventSource?,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        forcedHostEvent: Boolean,
        isTransfer: Boolean,
    ) {
        // Without an event source no resale screen is launched.
        if (eventSource != null) {
            ResellModuleManager(
                requireContext(),
                childFragmentManager,
                presenter.getOrderDataList(),
                configManager,
                eventId,
                intentActivityResultLauncher,
                eventSource,
                tickets,
                forcedHostEvent,
                getBaseUserOrderURLUseCase,
            ).invoke(isTransfer)
        }
    }

    override fun onResaleDeleteStarted() {
        progressDialog.show()
        progressDialog.setCanceledOnTouchOutside(false)
        // The window is styled after show(), so only the progress layout is drawn, over a
        // transparent background.
        progressDialog.window?.run {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.setContentView(R.layout.tickets_progress_bar)
        }
    }

    override fun onResaleDeleteSuccess(postingId: String) {
        progressDialog.dismiss()
        requestTicketsCallback?.onCancelPostingStarted(postingId)
    }

    override fun onResaleDeleteFailed() {
        progressDialog.dismiss()
    }

    override fun onResaleDismiss() {
    }

    override fun populateEventList(ticketsInfo: List<TmxEventTicketsResponseBody.EventTicket>) {
        // The sorted list feeds both the adapter and the indicator, so their counts match.
        val sortedTickets = ticketsInfo.sort()
        adapter.swapData(sortedTickets)
        ticketsPageIndicator.setCount(sortedTickets.size)
        // Only a single page hides the indicator. INVISIBLE keeps its layout space, and an empty
        // list leaves it visible.
        ticketsPageIndicator.visibility = if (adapter.count == 1) View.INVISIBLE else View.VISIBLE
    }

    override fun displayTransferResaleDisabledPopup(
        canTransfer: Boolean,
        canResale: Boolean,
    ) {
        val popupViewBuilder = AuroraDialog(requireContext())
        val title: String?
        val message: String?
        if (!canTransfer && !canResale) {
            title = getString(R.string.tickets_tickets_cannot_transfer_resale_title)
            message = getString(R.string.tickets_tickets_cannot_transfer_resale_message)
        } else {
            if (!canTransfer) {
                title = getString(R.string.tickets_tickets_cannot_transfer_title)
                message = getString(R.string.tickets_tickets_cannot_transfer_message)
                popupViewBuilder.isShowDisclaimer = true
            } else {
                if (!canResale) {
                    title = getString(R.string.tickets_tickets_cannot_resale_title)
                    message = getString(R.string.tickets_tickets_cannot_resale_message)
                } else {
                    title = null
                    message = null
                }
            }
        }
        if (title == null || message == null) {
            return
        }

        popupViewBuilder.setTitle(title)
        // The message string is parsed as HTML, so markup in the resource is rendered rather than
        // shown as text.
        val messageDetails: Spanned = Html.fromHtml(message)
        popupViewBuilder.setText(messageDetails)
        popupViewBuilder.addButton(
            requireContext().resources
                .getString(R.string.tickets_tickets_cannot_transfer_resale_button_label),
            AuroraDialog.ButtonStyle.COLOR,
        )
        popupViewBuilder.show()
    }

    override fun refreshTicketsView() {
        requestTicketsCallback?.refreshTicketsView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the analytics setup and the assign observer are set up again
        // each time the screen returns.
        setupModuleVisibilityAnalytics()
        observeAssignNavigation()
    }

    override fun sendTickets(isBulkTransferEnabled: Boolean) {
        // No dialog opens when there is nothing to transfer.
        if (model.transferableTickets.isEmpty()) return
        val transferView =
            TmxTransferDialogView.getInstance(
                model.transferableTickets,
                isBulkTransferEnabled,
            )
        transferView.show(childFragmentManager, transferView.tag)
    }

    override fun sendTransferInitiateAnalyticEvent(
        mSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        context: Context,
    ) {
        val intent = Intent()
        val bundle = Bundle()

        // Only the first ticket's details go into the bundle. An empty selection still sends the
        // analytics event, just with an empty bundle.
        if (mSelectedTickets.isNotEmpty()) {
            bundle.putString(
                UserAnalyticsActions.ActionData.EVENT_ID.actionDataName,
                mSelectedTickets.first().mEventId,
            )
            bundle.putString(
                UserAnalyticsActions.ActionData.EVENT_NAME.actionDataName,
                mSelectedTickets.first().mEventName,
            )
            bundle.putString(
                UserAnalyticsActions.ActionData.EVENT_DATE.actionDataName,
                mSelectedTickets.first().mEventDescription,
            )
            bundle.putFloat(
                UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE.actionDataName,
                mSelectedTickets.first().ticketPrice,
            )
            bundle.putSerializable(
                UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_SERIALIZABLE.actionDataName,
                mSelectedTickets.first(),
            )
        }

        intent.putExtras(bundle)
        UserAnalyticsDelegate.handler
            .sendAnalyticsEvent(
                UserAnalyticsDelegate.AnalyticsData(
                    UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.actionName,
                    bundle,
                ),
            )
        // The proxy call counts every selected ticket, not only the first one. It runs only while
        // this fragment has a context.
        if (context.applicationContext != null && this.context != null) {
            TmxProxyAnalyticsApi.getInstance().trackTransferInit(mSelectedTickets.size)
        }
    }

    override fun setMoreOptionsButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setMoreOptionsButtonState(enabled)
    }

    override fun hideMoreOptionsButtonBar() {
        refundAlertDialog?.dismiss()
    }

    override fun setExperienceButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setExperienceButtonState(enabled)
    }

    override fun setCurrentPageItem(position: Int) {
        // -1 means no position, and the pager and indicator are left as they are.
        if (position != -1) {
            ticketsViewPager.setCurrentItem(position, false)
            ticketsPageIndicator.selection = position
        }
    }

    fun handleOrdersButtonClick(baseCookie: String) {
        val eventSource = presenter.eventSource
        // Without an event source the click does nothing.
        if (eventSource != null) {
            val dataHandler = TransferSellOrderHandlerImpl(baseCookie, eventSource)
            val ordersButtonListener =
                ordersButtonHandler.getOrdersClickListener(
                    dataHandler,
                    presenter.getOrderDataList(),
                    presenter.globalEventId,
                )
            // The listener takes a View, so a new View is built just to invoke it.
            ordersButtonListener.invoke(
                View(requireContext()),
            )
        }
    }

    @Deprecated("Deprecated")
    override fun hideExperienceButtonBar() {
        experienceAlertDialog?.dismiss()
    }
}
