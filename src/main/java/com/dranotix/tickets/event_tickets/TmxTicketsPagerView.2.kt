package com.dranotix.tickets.event_tickets

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TransferSellOrderButtonsModule
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.databinding.TicketsActionButtonsEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsExperienceEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsRefundActionsBinding
import com.dranotix.tickets.databinding.TicketsHealthCheckRowBinding
import com.dranotix.tickets.databinding.TicketsPopupWindowBinding
import com.dranotix.tickets.databinding.TicketsTicketsScreenBinding
import com.dranotix.tickets.databinding.TicketsViewVenueBannerBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getWebLocale
import java.lang.ref.WeakReference

class TmxTicketsPagerView :
    Fragment(),
    TmxTicketsPagerContract.View,
    TmxCancelResaleListener,
    ModuleBaseDelegate,
    TmxCreateTransferListener,
    TicketsSdkKoinComponent {

    /**
     * Each Lazy delegate must be assigned before its getter is first read. Otherwise the lateinit
     * access throws. Once assigned, the value is created on first read.
     */
    private lateinit var psdkBridgeDelegate: Lazy<PSDKBridge>
    private lateinit var dataFileDelegate: Lazy<TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>>
    private lateinit var modelDelegate: Lazy<TmxTicketsPagerModel>
    private lateinit var presenterDelegate: Lazy<TmxTicketsPagerContract.Presenter>

    private lateinit var ticketsScreenBindingDelegate: Lazy<TicketsTicketsScreenBinding>
    private lateinit var experienceEventsActionButtonsBindingDelegate: Lazy<TicketsActionButtonsExperienceEventsBinding>
    private lateinit var healthCheckRowDelegate: Lazy<TicketsHealthCheckRowBinding>
    private lateinit var venueBannerDelegate: Lazy<TicketsViewVenueBannerBinding>
    private lateinit var eventsActionButtonsBindingDelegate: Lazy<TicketsActionButtonsEventsBinding>
    private lateinit var refundActionButtonsBindingDelegate: Lazy<TicketsActionButtonsRefundActionsBinding>
    private lateinit var popupWindowBindingDelegate: Lazy<TicketsPopupWindowBinding>

    private lateinit var ticketsViewPagerDelegate: Lazy<ViewPager>
    private lateinit var ticketsPageIndicatorDelegate: Lazy<PageIndicatorView>
    private lateinit var upgradeTicketsButtonDelegate: Lazy<Button>
    private lateinit var sitWithFriendsButtonDelegate: Lazy<Button>
    private lateinit var notGoingButtonDelegate: Lazy<Button>
    private lateinit var actionCancelButtonDelegate: Lazy<Button>
    private lateinit var requestTicketsCallbackDelegate: Lazy<RequestTickets>
    private lateinit var popupWindowDelegate: Lazy<PopupWindow>
    private lateinit var progressDialogDelegate: Lazy<ProgressDialog>
    private lateinit var ticketsTransferResaleDisabledTextViewDelegate: Lazy<TextView>
    private lateinit var healthCheckMoreInfoTextViewDelegate: Lazy<TextView>

    private lateinit var adapterDelegate: Lazy<TmxTicketsPagerAdapter>
    /**
     * Both the reference and its target may be null, and the listener can be collected while this
     * fragment still holds the reference.
     */
    private lateinit var contextMenuListenerDelegate: Lazy<WeakReference<ContextMenuListener?>?>
    private lateinit var configManagerDelegate: Lazy<ConfigManager>
    private lateinit var internalModuleContainerDelegate: Lazy<LinearLayout>
    private lateinit var sportsXRModuleDelegate: Lazy<ModuleBase?>
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var connectionChangeReceiverDelegate: Lazy<BroadcastReceiver>
    private lateinit var viewModelDelegate: Lazy<TicketsPagerViewModel>
    private lateinit var cancelTransferViewModelDelegate: Lazy<CancelTransferViewModel?>
    private lateinit var getBaseUserOrderURLUseCaseDelegate: Lazy<GetBaseUserOrderURLUseCase>
    private lateinit var ordersButtonHandlerDelegate: Lazy<OrdersButtonHandler>
    private lateinit var eventTicketsViewModelDelegate: Lazy<EventTicketsViewModel>
    private lateinit var transferRequestManagerDelegate: Lazy<TransferRequestManager>
    private lateinit var senderNavigationManagerDelegate: Lazy<AssignSenderNavigationManager>

    internal lateinit var activeModules: List<CMSModule>

    internal val model get() = modelDelegate.value
    internal val presenter get() = presenterDelegate.value
    private val ticketsScreenBinding get() = ticketsScreenBindingDelegate.value
    private val experienceEventsActionButtonsBinding get() = experienceEventsActionButtonsBindingDelegate.value
    private val healthCheckRow get() = healthCheckRowDelegate.value
    private val venueBanner get() = venueBannerDelegate.value
    private val eventsActionButtonsBinding get() = eventsActionButtonsBindingDelegate.value
    private val refundActionButtonsBinding get() = refundActionButtonsBindingDelegate.value
    private val popupWindowBinding get() = popupWindowBindingDelegate.value

    private val ticketsViewPager get() = ticketsViewPagerDelegate.value
    private val ticketsPageIndicator get() = ticketsPageIndicatorDelegate.value
    private val upgradeTicketsButton get() = upgradeTicketsButtonDelegate.value
    private val sitWithFriendsButton get() = sitWithFriendsButtonDelegate.value
    private val notGoingButton get() = notGoingButtonDelegate.value
    private val actionCancelButton get() = actionCancelButtonDelegate.value
    private val requestTicketsCallback get() = requestTicketsCallbackDelegate.value
    private val popupWindow get() = popupWindowDelegate.value
    private val progressDialog get() = progressDialogDelegate.value
    private val dataFile get() = dataFileDelegate.value
    private val ticketsTransferResaleDisabledTextView get() = ticketsTransferResaleDisabledTextViewDelegate.value

    private var experienceButton: MenuItem? = null
    private val adapter get() = adapterDelegate.value
    private val psdkBridge get() = psdkBridgeDelegate.value
    private val contextMenuListener get() = contextMenuListenerDelegate.value
    internal val configManager get() = configManagerDelegate.value
    private val internalModuleContainer get() = internalModuleContainerDelegate.value
    private val sportsXRModule get() = sportsXRModuleDelegate.value

    private val connectionChangeReceiver get() = connectionChangeReceiverDelegate.value
    private val viewModel get() = viewModelDelegate.value
    private val healthCheckMoreInfoTextView get() = healthCheckMoreInfoTextViewDelegate.value
    internal val cancelTransferViewModel get() = cancelTransferViewModelDelegate.value
    private val getBaseUserOrderURLUseCase get() = getBaseUserOrderURLUseCaseDelegate.value
    private val ordersButtonHandler get() = ordersButtonHandlerDelegate.value
    private val eventTicketsViewModel get() = eventTicketsViewModelDelegate.value

    private val transferRequestManager get() = transferRequestManagerDelegate.value
    private val senderNavigationManager get() = senderNavigationManagerDelegate.value

    private var sendSellButtonsModule: ModuleSendSellButtons? = null

    private val assignToDependentEnabled: Boolean
        get() {
            // The cast throws if uiState holds anything other than EventTicketsViewModel.State.
            val state = eventTicketsViewModel.uiState.value as EventTicketsViewModel.State
            return state.assignToDependentEnabled
        }

    private val shouldUseAlternateDependentMessage: Boolean
        get() {
            // This has the same cast as assignToDependentEnabled and fails the same way on any
            // other state type.
            val state = eventTicketsViewModel.uiState.value as EventTicketsViewModel.State
            return state.shouldUseAlternateDependentMessage
        }

    // region delegates
    private fun createTicketsScreenBinding(view: TmxTicketsPagerView) =
        TicketsTicketsScreenBinding.inflate(view.layoutInflater)

    private fun createExperienceEventsActionButtonsBinding(view: TmxTicketsPagerView) =
        TicketsActionButtonsExperienceEventsBinding.inflate(view.layoutInflater)

    private fun createEventsActionButtonsBinding(view: TmxTicketsPagerView) =
        TicketsActionButtonsEventsBinding.inflate(view.layoutInflater)

    private fun createPopupWindowBinding(view: TmxTicketsPagerView) =
        TicketsPopupWindowBinding.inflate(view.layoutInflater)

    private fun buildButtonsModule(
        cookieUrl: String,
        vararg buttonsStates: ButtonsState
    ): ModuleBase? {
        // Without an event source no module is built. The null return means callers add no view.
        val eventSource: EventSource = presenter.getEventSource() ?: return null
        return TransferSellOrderButtonsModule(
            requireContext(),
            childFragmentManager,
            presenter.getGlobalEventId(),
            presenter.getOrderDataList(),
            TransferSellOrderHandlerImpl(cookieUrl, eventSource),
            intentActivityResultLauncher,
            arrayOf(*buttonsStates),
            getBaseUserOrderURLUseCase
        ).build()
    }

    private fun checkIfModuleExistInActiveModules(cmsModule: CMSModule): Boolean {
        return when (cmsModule) {
            is CMSModule.Header -> {
                // activeModules is lateinit, so this throws if it is read before it has been
                // assigned.
                activeModules.any {
                    when (it) {
                        is CMSModule.Header -> {
                            // Headers match on identifier, compared case-sensitively. Two headers
                            // that both lack an identifier count as a match, because the String?
                            // equals extension treats null equal to null.
                            it.settings?.identifier.equals(cmsModule.settings?.identifier, false)
                        }
                        else -> false
                    }
                }
            }

            is CMSModule.Prebuilt -> {
                activeModules.any {
                    when (it) {
                        is CMSModule.Prebuilt -> {
                            // Prebuilt modules match on type alone, so any two of the same type
                            // count as the same module.
                            it.type == cmsModule.type
                        }
                        else -> false
                    }
                }
            }
        }
    }

    private fun createConfigManager(): ConfigManager {
        return ConfigManager.getInstance()
    }

    private fun createContextMenuListenerRef(): WeakReference<ContextMenuListener?>? {
        return TicketsSDKSingleton.getContextMenuListener()
    }

    // Refreshes the tickets when the network connection changes.
    private fun createConnectionChangeReceiver(view: TmxTicketsPagerView): BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The refresh runs for every broadcast this receiver gets. Which broadcasts those
                // are depends on the filter it is registered with.
                view.requestTicketsCallback.refreshTicketsView()
            }
        }

    private fun canShowMoreTicketActionsModules(): Boolean {
        // Extra ticket-action modules are hidden for host events and for SportsXR events.
        return !isHostEvent() && !presenter.isSportsXR()
    }

    private fun setExperienceMenuItemVisible(view: TmxTicketsPagerView, visible: Boolean) {
        view.experienceButton?.isVisible = visible
    }

    private fun dismissPopup(
        view: TmxTicketsPagerView,
        clickedView: View
    ) {
        view.popupWindow.dismiss()
    }

    private fun onSeriesDialogOkay(view: TmxTicketsPagerView) {
        view.presenter.onTransferForSeriesOkay()
    }

    private fun downloadAndOpenPDF(
        context: Context,
        pdfUrl: String,
        sotcCookie: String?
    ) {
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The id returned by enqueue is the only link between this request and the completion
        // broadcast.
        val downloadId = downloadManager.enqueue(
            presenter.getPDFRequestFromDownloadManager(
                pdfUrl,
                sotcCookie
            )
        )

        // Opens the PDF once this download has completed.
        context.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    // DOWNLOAD_COMPLETE is broadcast for every finished download, so any id other
                    // than the one just enqueued is ignored. The -1 default drops intents that
                    // carry no id extra.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
                    // Unregistering happens before the URI lookup, so a download that finishes
                    // without a file still removes this receiver. Intents for other downloads
                    // leave it registered.
                    context.unregisterReceiver(this)
                    // A null URI means there is no downloaded file to open, so nothing is
                    // launched.
                    val uri = downloadManager.getUriForDownloadedFile(downloadId) ?: return
                    startActivity(
                        Intent(Intent.ACTION_VIEW)
                            .setDataAndType(uri, "application/pdf")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    )
                }
            },
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_NOT_EXPORTED
        )
    }
    // endregion

    // region util methods
    private fun TicketsSDKModule.filterOrders(orders: List<OrderData>): List<OrderData> {
        // Only HostSeatUpgradesModule narrows the list. Every other module receives the orders
        // unchanged.
        if (this is HostSeatUpgradesModule) {
            return filterOrders(orders)
        }
        return orders
    }

    private fun List<OrderData>.getPresenceOrder(): TicketsModuleDelegate.Order {
        val order = if (this.isNotEmpty()) {
            // The first order that has tickets is preferred. Otherwise the first order is used
            // even if it has none.
            this.find { it.tickets.isNotEmpty() } ?: this[0]
        } else {
            // With no orders, a synthetic OrderData is built from the event info and all tickets,
            // so the presence order still has a location.
            val eventInfo: TmxEventListModel.EventInfo? = presenter.getEventInfo()
            val latitude = eventInfo?.latitude?.toDouble()
            val longitude = eventInfo?.longitude?.toDouble()
            // Fallback for setting geoLocation when there are no orders
            val geoLocation =
                latitude?.let { lat ->
                    longitude?.let { lng ->
                        TicketsModuleDelegate.LatLng(
                            lat,
                            lng
                        )
                    }
                }

            // Without event info the synthetic order carries a null Order, not one with an empty
            // location.
            val mainOrder = eventInfo?.let {
                Order(null, null, null, null, geoLocation)
            }

            OrderData(
                mainOrder,
                presenter.getAllTickets()
            )
        }

        return TicketsModuleDelegate.Order(
            presenter.getEventId(),
            presenter.getVenueId(),
            order.toOrderInfo(),
            order.ticketQuantity(),
            order.ticketsSource()
        )
    }
    // endregion

    interface RequestTickets {
        fun refreshTicketsView()
        fun onTicketsChanged(
            curPage: Int,
            hasLoaded: Boolean
        )

        fun onCancelPostingStarted(mPostingId: String)
    }

    private fun handleDifferentRegions() {
        // US and Canada skip all region-specific button logic and always use the send/sell module
        // with the US cookie.
        if (!(configManager.isUS() || configManager.isCanada())) {
            val isEventTransferDisabled = !presenter.isTransferEnabledForTickets()
            val transferButtonsState =
                makeTransferDisabledButtonState(isEventTransferDisabled)

            val isEventSellDisabled = !presenter.isSellEnabledForTickets()
            val sellButtonsState = makeSellDisabledButtonState(
                isEventSellDisabled,
                configManager.isSellButtonHidden()
            )

            // The web-view transfer is forced only for host events. Every other event takes the
            // send/sell module path in each region.
            val forceHostWebViewTransfer =
                isHostEvent() && configManager.isForceHostWebTransfer()

            // Only IE and UK are skipped for SportsXR events. Australia, New Zealand and MX below
            // are checked whatever the event type, and each in its own if.
            if (!presenter.isSportsXR()) {
                when {
                    configManager.isIE() -> {
                        if (forceHostWebViewTransfer) {
                            setIEButtons(internalModuleContainer, transferButtonsState, sellButtonsState)
                        } else {
                            setSendSellButtonsModule(internalModuleContainer, getBaseCookie(WebLocaleType.IE))
                        }
                    }
                    configManager.isUK() -> {
                        if (forceHostWebViewTransfer) {
                            setUKButtons(internalModuleContainer, transferButtonsState, sellButtonsState)
                        } else {
                            setSendSellButtonsModule(internalModuleContainer, getBaseCookie(WebLocaleType.UK))
                        }
                    }
                }
            }

            if (configManager.isAustralia()) {
                if (forceHostWebViewTransfer) {
                    setAustraliaButtons(internalModuleContainer, transferButtonsState, sellButtonsState)
                } else {
                    setSendSellButtonsModule(internalModuleContainer, getBaseCookie(WebLocaleType.AU))
                }
            }

            if (configManager.isNewZealand()) {
                if (forceHostWebViewTransfer) {
                    setNewZealandButtons(internalModuleContainer, transferButtonsState, sellButtonsState)
                } else {
                    setSendSellButtonsModule(internalModuleContainer, getBaseCookie(WebLocaleType.NZ))
                }
            }

            if (configManager.isMx()) {
                val orderButtonState =
                    ButtonsState(
                        ButtonsState.ButtonType.ORDER,
                        ButtonsState.VisibilityType.VISIBLE
                    )

                if (forceHostWebViewTransfer) {
                    setMXButtons(internalModuleContainer, transferButtonsState, sellButtonsState, orderButtonState)
                } else {
                    // In the non-forced MX path only the sell state is passed. The transfer and
                    // order states are not.
                    setSendSellButtonsModule(internalModuleContainer, getBaseCookie(WebLocaleType.MX), sellButtonsState)
                }
            }

            // This runs for every region except US and Canada, after the region-specific setup, so
            // it can add a second module to the same container.
            handleMicroFlexRegions(
                transferButtonsState,
                sellButtonsState,
                ButtonsState(
                    ButtonsState.ButtonType.ORDER,
                    ButtonsState.VisibilityType.VISIBLE
                )
            )

        } else {
            setSendSellButtonsModule(internalModuleContainer, getBaseCookie(WebLocaleType.US))
        }
    }

    private fun handleMicroFlexRegions(vararg buttonsStates: ButtonsState) {
        // The cookie part is derived from the configured locale, not from a fixed region as in the
        // branches above.
        val mLocale = getWebLocale(configManager.getLocale())
        val mLocaleUrlPart = getBaseCookie(mLocale)
        // A forced microflex web transfer always appends a new buttons module. The
        // sendSellButtonsModule check below does not guard it.
        if (isMicroflexEvent() && configManager.isForceMicroflexWebTransfer()) {
            buildButtonsModule(mLocaleUrlPart, *buttonsStates)?.let { moduleView ->
                internalModuleContainer.addView(moduleView)
            }
        } else if (isMicroflexEvent() || isArchticEvent()) {
            // A send/sell module is added here only while sendSellButtonsModule is still null, so
            // a region branch that already set one is not duplicated.
            if (sendSellButtonsModule == null) {
                setSendSellButtonsModule(internalModuleContainer, mLocaleUrlPart)
            }
        }
    }
}
