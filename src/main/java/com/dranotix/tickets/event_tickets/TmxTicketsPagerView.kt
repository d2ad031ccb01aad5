/*
 * Shows one event's tickets in a swipeable pager and builds the action area around it:
 * region-dependent send, sell and orders buttons, CMS header modules, custom SDK modules, a
 * health-check row, a venue banner and the experience and refund dialogs. The fragment is the View
 * half of a presenter contract. The presenter is injected with a model built from the fragment
 * arguments, drives the screen through the overridden display, set and hide methods, and receives
 * the user's taps back. Instances must come from newInstance so that the arguments exist, because
 * the model, the flags and onCreate all read them. onViewCreated attaches the presenter, wires the
 * UI, the observers and a connectivity receiver, and onDestroyView releases the handler, the
 * popup, the receiver and the analytics. Transfer, resale, assign and cancel flows leave through
 * activity launchers, dialogs and web views, and the shared result launcher asks the parent screen
 * to refresh when one of them returns OK.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.AbsListView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.databinding.TicketsActionButtonsExperienceEventsActionsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsRefundActionsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsTicketsEventsActionsBinding
import com.dranotix.tickets.databinding.TicketsHealthCheckRowBinding
import com.dranotix.tickets.databinding.TicketsPopupWindowBinding
import com.dranotix.tickets.databinding.TicketsTicketsScreenBinding
import com.dranotix.tickets.databinding.TicketsViewVenueBannerBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSPrebuiltView
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.IntentFilter
import com.dranotix.tickets.TransferSellOrderButtonsModule
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.databinding.TicketsActionButtonsEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsExperienceEventsBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getWebLocale
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import com.dranotix.tickets.assign.mapToUI
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.NavigationType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.PrebuiltModuleFilter
import com.dranotix.tickets.newarchitecture.orders.data.mapper.parseSourceType
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.TmxWebUriHelper
import android.content.ComponentName
import android.net.Uri
import android.provider.Telephony
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.transfer.TransferRecipientType
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import kotlinx.coroutines.launch
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.dranotix.tickets.event_tickets.modules.PromoModule
import com.dranotix.tickets.event_tickets.modules.next_home_game.NextHomeGameModule
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepositoryImpl
import com.dranotix.tickets.event_tickets.modules.upcoming_artist_team.UpcomingArtistTeamModule
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.SimpleWebView
import android.graphics.Rect
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.resale.TmxSeriesSaleDialog
import com.dranotix.tickets.util.getCookieByToken
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.dranotix.core.arch.presentation.state.ContentState
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.transfer.TmxTransferError
import com.dranotix.tickets.util.DeviceIdUtils
import com.squareup.picasso.Picasso
import android.os.Message
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.AvailableTo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.NotAvailableTo
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.ActionType
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.dpToPx
import kotlin.math.roundToInt

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, TmxCancelResaleListener,
    ModuleBaseDelegate, TmxCreateTransferListener, TicketsSdkKoinComponent {

    /**
     * Supplies the assign flow's learn-more URL and is passed to the ticket-to-assign conversion
     * in editAssign.
     */
    private val psdkBridge: PSDKBridge by inject()
    // The event and its transferable tickets, as newInstance put them in the arguments.
    internal val model: TmxTicketsPagerModel by inject {
        // The arguments are read on first access, so the fragment must carry the bundle from
        // newInstance. A missing or non-list transferable-tickets entry falls back to an empty
        // list.
        parametersOf(requireArguments().getParcelable<TmxEventListModel.EventInfo>("selected_event"),
            (requireArguments().getSerializable(TRANSFERABLE_TICKETS_BUNDLE_KEY) as? List<*>).orEmpty())
    }
    /**
     * The presenter receives the same model instance, so both share one set of ticket data.
     */
    internal val presenter: TmxTicketsPagerContract.Presenter by inject { parametersOf(model) }

    /**
     * Created on the first onResume after the view exists and set back to null in onDestroyView,
     * so a recreated view gets a fresh instance.
     */
    private var moduleAnalytics: ModuleViewAnalytics? = null

    /**
     * Inflated on first read, which onCreateView makes: the fragment's view is this binding's root.
     */
    private val ticketsScreenBinding: TicketsTicketsScreenBinding by lazy {
        // Being a lazy field of the fragment, the same binding instance is returned every time
        // onCreateView asks for it.
        createTicketsScreenBinding(this)
    }

    /**
     * This and the other nested bindings below come from ticketsScreenBinding, so reading any of
     * them inflates the screen layout first.
     */
    private val experienceEventsActionButtonsBinding: TicketsActionButtonsExperienceEventsActionsBinding by lazy {
        ticketsScreenBinding.ticketsTicketsEventsContainer
            .ticketsActionButtonsExperienceEventsActions
    }

    private val healthCheckRow: TicketsHealthCheckRowBinding by lazy {
        ticketsScreenBinding.ticketsTicketsEventsContainer.ticketsHealthCheckRow
    }

    private val venueBanner: TicketsViewVenueBannerBinding by lazy {
        ticketsScreenBinding.ticketsVenueBanner
    }

    private val eventsActionButtonsBinding: TicketsActionButtonsTicketsEventsActionsBinding by lazy {
        ticketsScreenBinding.ticketsTicketsEventsContainer.ticketsActionButtonsTicketsEventsActions
    }

    private val refundActionButtonsBinding: TicketsActionButtonsRefundActionsBinding by lazy {
        ticketsScreenBinding.ticketsTicketsEventsContainer.ticketsActionButtonsRefundActions
    }

    private val popupWindowBinding: TicketsPopupWindowBinding by lazy {
        // Inflated with no parent, because its root becomes the content view of popupWindow and is
        // not attached to the screen hierarchy.
        TicketsPopupWindowBinding.bind(requireActivity().layoutInflater.inflate(R.layout.tickets_popup_window, null))
    }

    private val ticketsViewPager: ViewPager by lazy {
        ticketsScreenBinding.ticketsTicketsEventsContainer.ticketsViewPager
    }

    private val ticketsPageIndicator: PageIndicatorView by lazy {
        ticketsScreenBinding.ticketsTicketsEventsContainer.ticketsPageIndicator
    }

    /**
     * These three buttons live in the screen layout's included action bars;
     * updateExperienceActionSheet switches their visibility.
     */
    private val upgradeTicketsButton by lazy {
        eventsActionButtonsBinding.ticketsTicketsUpgradeTicketsButton
    }

    private val sitWithFriendsButton by lazy {
        eventsActionButtonsBinding.ticketsTicketsSitWithFriendsButton
    }

    private val notGoingButton by lazy {
        refundActionButtonsBinding.ticketsTicketsNotGoingButton
    }

    private val actionCancelButton: Button by lazy {
        experienceEventsActionButtonsBinding.ticketsExperienceActionCancel
    }

    // The pages' callbacks go to the parent screen (EventTicketsListView) that hosts this pager.
    private val requestTicketsCallback: RequestTickets? by lazy {
        // This is null when the parent fragment does not implement RequestTickets. Every call goes
        // through ?., so refresh and change notices then do nothing.
        parentFragment as? RequestTickets
    }
    private val popupWindow: PopupWindow by lazy {
        // The fourth argument makes the popup focusable, so it takes input focus while it is
        // shown.
        PopupWindow(popupWindowBinding.root, AbsListView.LayoutParams.WRAP_CONTENT,
            AbsListView.LayoutParams.WRAP_CONTENT, true)
    }
    /**
     * A single dialog instance is reused for every resale delete: shown in onResaleDeleteStarted
     * and dismissed on success or failure.
     */
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(requireContext()) }
    /**
     * Both flags are written by newInstance from the event's source, and a missing key reads as
     * false.
     */
    private val isHostEvent: Boolean by lazy { requireArguments().getBoolean(RequestConfig.IS_HOST_EVENT) }
    private val isMicroflexEvent: Boolean by lazy { requireArguments().getBoolean(RequestConfig.IS_MICROFLEX) }
    /**
     * Computed once from the presenter's event source on first use.
     */
    private val isArchticEvent: Boolean by lazy { presenter.eventSource == EventSource.ARCHTICS }

    /**
     * The handler reaches the fragment only through a weak reference, so a delayed popup message
     * does not keep it alive. onDestroyView sets it to null and onViewCreated creates a new one if
     * needed.
     */
    private var handler: Handler? = Companion.PopupHandler(WeakReference(this))

    private val ticketsTransferResaleDisabledTextView: Button by lazy {
        ticketsScreenBinding.ticketsTicketsEventsContainer.ticketsTicketsTransferResaleDisabledTextView
    }
    private val healthCheckMoreInfoTextView: TextView by lazy {
        healthCheckRow.healthCheckMoreInfo
    }

    private val adapter by lazy {
        // The adapter starts with no tickets; populateEventList swaps the sorted list in. The last
        // argument is the device-binding flag from the arguments.
        TmxTicketsPagerAdapter(childFragmentManager, emptyList(), this.presenter.eventInfo,
            true, requireArguments().getBoolean(DID_DEVICE_BINDING_FAIL_DUE_TO_TOO_MANY_DEVICE_BINDINGS_KEY))
    }

    private val contextMenuListener: WeakReference<ContextMenuListener>? by lazy {
        // Read once from the SDK singleton; the help menu action needs it and the activity it
        // points to still alive.
        createContextMenuListenerRef()
    }

    internal val configManager: ConfigManager by inject()

    /**
     * These are the CMS modules treated as already shown. loadCMSHeaderView skips any header with
     * the same identifier and any prebuilt module of the same type.
     */
    internal var activeModules: MutableList<CMSModule> = arrayListOf()
    /**
     * This is true once the send popup has been shown, now or in an earlier session through the
     * saved preference. It stops setTransferButtonState from scheduling the popup again.
     */
    private var isSendPopupShown = false
    /**
     * Kept so that the hide methods and the dialogs' cancel buttons can dismiss the most recently
     * created dialog.
     */
    private var experienceAlertDialog: AlertDialog? = null
    private var refundAlertDialog: AlertDialog? = null

    private val internalModuleContainer: LinearLayout by lazy {
        ticketsScreenBinding.ticketsTicketsInternalModuleContainer
    }
    /**
     * Added to internalModuleContainer at most once, by initUI, when the presenter reports manage
     * tickets as enabled.
     */
    private val sportsXRModule: SportsXRModule? by lazy {
        SportsXRModule(requireContext(), presenter.manageTicketsUrl, presenter.eventSource)
    }
    /**
     * These are filled in as modules and the refund dialog are built. Every use goes through ?.,
     * so a screen without them ignores the related presenter calls.
     */
    private var moreTicketActionsModule: MoreTicketActionsModule? = null
    private var sendSellButtonsModule: ModuleSendSellButtons? = null
    private var isExperienceEvent = false
    private var experienceButton: MenuItem? = null
    private var dynamicActionsLayout: LinearLayout? = null
    private var refundBarSellButton: Button? = null
    private var sellActionProgressBar: ProgressBar? = null

    /**
     * Registered while the fragment is constructed, which the activity-result API requires (before
     * the fragment is created). Any activity launched through it that ends with RESULT_OK makes
     * the parent refresh the tickets; other results are ignored.
     */
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                requestTicketsCallback?.refreshTicketsView()
            }
        }

    /**
     * The returned MFA token is not used: success only tells the presenter to continue the
     * transfer, and an error is passed on as is.
     */
    private val transferMFALauncher = MFAActivityResultLauncher(this, { mfaToken: String ->
        presenter.onMfaForTransferSuccess()
    }, { error: MFAErrorType ->
        presenter.onMfaForTransferError(error)
    })

    /**
     * Registered for connectivity broadcasts in onViewCreated and unregistered in onDestroyView,
     * so it is active only while the view exists.
     */
    private val connectionChangeReceiver by lazy { TmxTicketsPagerViewConnectionChangeReceiver(this) }

    /**
     * This view model is scoped to this fragment. The cancel-transfer and event-tickets view
     * models below are shared through the host activity.
     */
    private val viewModel: TicketsPagerViewModel by viewModel()
    internal val cancelTransferViewModel: CancelTransferViewModel by activityViewModel()
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase by inject()
    private val ordersButtonHandler: OrdersButtonHandler by lazy {
        // The orders button handler uses the same result launcher, so an order page that returns
        // OK also refreshes the tickets.
        OrdersButtonHandler(requireContext(), childFragmentManager, intentActivityResultLauncher, getBaseUserOrderURLUseCase)
    }
    private val eventTicketsViewModel: EventTicketsViewModel by activityViewModel()

    companion object {
        private const val TAG = "TmxTicketsPagerView"
        // newInstance writes this key with the same literal string, and the adapter reads it back,
        // so the two strings must stay equal.
        const val DID_DEVICE_BINDING_FAIL_DUE_TO_TOO_MANY_DEVICE_BINDINGS_KEY = "did_device_binding_fail_due_to_too_many_device_bindings" //bundle key
        const val PDF417_DEFAULT_WIDTH = 100
        const val PDF417_DEFAULT_HEIGHT = 25
        const val QR_DEFAULT_WIDTH = 50
        const val QR_DEFAULT_HEIGHT = 50
        const val BARCODE_DEFAULT_WIDTH = 160
        const val BARCODE_DEFAULT_HEIGHT = 100

        const val PEEK_HEIGHT = 24f
        const val SELL_AND_TRANSFER_BUTTONS_HEIGHT = 24f

        const val HEALTH_VIEW_HEIGHT = 24f
        const val IS_ATTENDED_VIEW_HEIGHT = 86f

        const val MANAGE_TICKET_VIEW_HEIGHT = 36f
        const val ATTENDEE_BANNER_VIEW_HEIGHT = 86f

        const val TICKETS_VIEW_PAGER_HEIGHT = PEEK_HEIGHT

        const val OTHER_VIEWS_HEIGHT = 224f
        // The page gap in dp; initUI converts it to pixels for the pager's pageMargin.
        private const val PAGER_VIEW_PAGE_MARGIN = 8f

        // SHOW_SEND_POPUP is the message code the PopupHandler reacts to. SHOW_POPUP_THRESHOLD is
        // the delay in milliseconds before that message is delivered.
        private const val SHOW_SEND_POPUP = 1
        private const val SHOW_POPUP_THRESHOLD = 300

        private const val POPUP_WINDOW_POSITION_X_OFFSET = 6f
        private const val POPUP_WINDOW_POSITION_Y_OFFSET = 4f

        // bundle key to get transferable tickets from bundle
        private const val TRANSFERABLE_TICKETS_BUNDLE_KEY = "transferable_tickets"

        // The web view activity is opened through the result launcher, so a page that finishes
        // with RESULT_OK refreshes the tickets.
        @JvmStatic
        private fun onSeatGeekSellClick(fragment: TmxTicketsPagerView, webUrl: String, view: View) = fragment.run {
            val simpleWebIntent = Intent(context, SimpleWebView::class.java).apply {
                putExtra("simple_webView_URL", webUrl)
            }
            intentActivityResultLauncher.launch(simpleWebIntent)
        }


        @JvmStatic
        private fun onUpgradeTicketsClick(fragment: TmxTicketsPagerView, view: View) = fragment
            .presenter
            .doUpgradeTickets()


        @JvmStatic
        private fun onSitWithFriendsClick(fragment: TmxTicketsPagerView, view: View) = fragment
            .presenter
            .doSitWithFriendsTickets()


        @JvmStatic
        private fun onNotGoingClick(fragment: TmxTicketsPagerView, view: View) = fragment
            .presenter
            .doNotGoingTickets()


        @JvmStatic
        private fun onExperienceCloseClick(fragment: TmxTicketsPagerView, view: View) = fragment
            .hideExperienceButtonBar()


        // Button index 0 opens the learn-more URL in an external browser only when that URL is
        // present. Any other button, or index 0 with a null or empty URL, dismisses the dialog and
        // logs the got-it action instead.
        @JvmStatic
        private fun onHealthCheckDialogButton(healthCheck: TmxEventListResponseBody.HealthCheck, dialog: Dialog, which: Int) {
            val learnMoreUrl = healthCheck.mLearnMoreUrl
            if (which == 0 && !learnMoreUrl.isNullOrEmpty()) {
                TmxWebUriHelper.openWebUriExternal(dialog.context, learnMoreUrl)
                UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK.actionName,
                    ),
                )
            } else {
                dialog.dismiss()
                UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_GOT_IT_CLICK.actionName,
                    ),
                )
            }
        }


        @JvmStatic
        private fun onResaleClick(fragment: TmxTicketsPagerView, view: View) = fragment
            .presenter
            .startResale()


        @JvmStatic
        private fun onMoreOptionsCloseClick(fragment: TmxTicketsPagerView, view: View) = fragment
            .hideMoreOptionsButtonBar()


        @JvmStatic
        private fun onTicketActionClick(
            fragment: TmxTicketsPagerView,
            ticketAction: TmxEventTicketsResponseBody.TicketAction,
            view: View
        ) = fragment.presenter.onDynamicActionTapped(ticketAction)

        // The bundle built here is what the model, the adapter, onCreate and onViewCreated later
        // read. The host and microflex flags are derived from eventInfo.mSource, and
        // ticketToSelect may be null.
        fun newInstance(eventInfo: TmxEventListModel.EventInfo,
            didDeviceBindingFailDueToTooManyBindings: Boolean,
            ticketToSelect: TmxEventTicketsResponseBody.EventTicket?,
            jumpToEventActionType: String,
            transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>): TmxTicketsPagerView {
            return with(TmxTicketsPagerView()) {
                setHasOptionsMenu(true)
                arguments = Bundle().apply {
                    putParcelable("selected_event", eventInfo)
                    putBoolean("did_device_binding_fail_due_to_too_many_device_bindings", didDeviceBindingFailDueToTooManyBindings)
                    putSerializable("ticket_to_select", ticketToSelect)
                    putString("JUMPTOEVENT_action_type", jumpToEventActionType)
                    // The list is copied into an ArrayList because putSerializable needs a
                    // Serializable value, and the read side casts it back to List<*>.
                    putSerializable("transferable_tickets", ArrayList(transferableTickets))
                    putBoolean(RequestConfig.IS_HOST_EVENT, eventInfo.mSource == EventSource.HOST)
                    putBoolean(RequestConfig.IS_MICROFLEX, eventInfo.mSource == EventSource.MICROFLEX)
                }
                this
            }
        }


        /**
         * A handler that helps to avoid memory leak, keeps weak ref on fragment.
         */
        class PopupHandler(private val mFragmentReference: WeakReference<TmxTicketsPagerView>) :
            Handler() {

            /**
             * Only SHOW_SEND_POPUP is handled. When the fragment has been collected or has no
             * send/sell module, the message is dropped.
             */
            override fun handleMessage(msg: Message) {
                val weakRef = mFragmentReference.get()
                if (msg.what == SHOW_SEND_POPUP && weakRef != null) {
                    weakRef.sendSellButtonsModule?.getSendTicketsButton()?.apply {
                        // The popup is posted to the send button's queue, so it is shown from that
                        // button's message loop when its turn comes, not inside handleMessage.
                        post { weakRef.displayPopup() }
                    }
                }
            }
        }
    }

    /**
     * This is the parent screen's contract: report a ticket change with the current page, reload
     * the tickets, and start cancelling a resale posting.
     */
    interface RequestTickets {
        fun onTicketsChanged(curPage: Int, hasLoaded: Boolean)
        fun refreshTicketsView()
        fun onCancelPostingStarted(mPostingId: String)
    }

    // region: Transfer Actions
    private val transferRequestManager: TransferRequestManager by inject()
    private val senderNavigationManager: AssignSenderNavigationManager by inject()

    /**
     * Parsed in onCreate from the jump-to-event argument. setTransferButtonState or
     * setSellButtonState consumes it when the matching button becomes enabled, then resets it to
     * view so the jump runs only once.
     */
    private var actionType: TicketsSDKSingleton.ActionType? = null
    // Tickets being transferred, paired with the initiate-transfer response for them.
    private var currentlyTransferringTicketsAndData: Pair<List<TmxEventTicketsResponseBody.EventTicket>, TmxInitiateTransferResponseBody>? = null
    // endregion

    @Composable
    fun ShowPrebuiltModule(context: Context, prebuilt: CMSModule.Prebuilt, order: TicketsModuleDelegate.Order) {
        // Renders a prebuilt CMS module with this fragment as its module delegate. Its intents go
        // through the shared result launcher.
        CMSPrebuiltView(context, prebuilt, order.toCMSOrder(), intentActivityResultLauncher, null, this)
    }

    /**
     * Custom modules appear only when the SDK has a module delegate. Each emission of its live
     * data clears the external container and rebuilds it, so the latest list replaces the previous
     * one. Modules that toModuleBase turns into null are skipped.
     */
    fun addCustomModulesLocallyImplemented() {
        val ticketsTicketsExternalModuleContainer = ticketsScreenBinding.ticketsTicketsExternalModuleContainer
        val orderDataList = presenter.orderDataList
        val presenceOrder = orderDataList.getPresenceOrder()
        val moduleDelegate = TicketsSDKSingleton.moduleDelegate
        if (moduleDelegate != null) {
            ticketsTicketsExternalModuleContainer.visibility = View.VISIBLE
            moduleDelegate.getCustomModulesLiveData(presenceOrder).observe(viewLifecycleOwner) { tsdkModules ->
                ticketsTicketsExternalModuleContainer.removeAllViews()
                for (module in tsdkModules) {
                    val moduleBase = module.toModuleBase() ?: continue
                    moduleBase.setListener(this)
                    // Modules covering several orders need per-order listeners
                    val filteredOrders = module.filterOrders(orderDataList)
                    // With a single matching order the module keeps its own listeners; only two or
                    // more orders route taps through the order selection dialog.
                    if (filteredOrders.size > 1) {
                        moduleBase.setListeners(filteredOrders)
                    }
                    ticketsTicketsExternalModuleContainer.addView(moduleBase)
                }
            }
        }
    }

    private val assignToDependentEnabled: Boolean
        get() {
            // The cast throws ClassCastException if the shared view model's current state is not
            // an EventTicketsViewModel.State.
            val state = eventTicketsViewModel.uiState.value as EventTicketsViewModel.State
            return state.assignToDependentEnabled
        }

    private val shouldUseAlternateDependentMessage: Boolean
        get() {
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
        // A null event source yields no module, so every caller adds nothing to the container in
        // that case.
        val eventSource: EventSource = presenter.eventSource ?: return null
        // The varargs are copied into an array for the module. The handler gets the locale cookie
        // and the event source to build its web pages.
        return TransferSellOrderButtonsModule(
            requireContext(),
            childFragmentManager,
            presenter.globalEventId,
            presenter.orderDataList,
            TransferSellOrderHandlerImpl(cookieUrl, eventSource),
            intentActivityResultLauncher,
            arrayOf(*buttonsStates),
            getBaseUserOrderURLUseCase
        ).build()
    }

    /**
     * Headers match on settings identifier with case-sensitive comparison, and two headers that
     * both lack an identifier count as a match. Prebuilt modules match on type alone. For example,
     * a Prebuilt of type PROMOTIONAL is a duplicate whenever any active Prebuilt is PROMOTIONAL.
     */
    private fun checkIfModuleExistInActiveModules(cmsModule: CMSModule): Boolean {
        return when (cmsModule) {
            is CMSModule.Header -> {
                activeModules.any {
                    when (it) {
                        is CMSModule.Header -> {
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

    private fun createContextMenuListenerRef(): WeakReference<ContextMenuListener>? {
        // Returns the singleton's weak reference as it is, possibly null.
        return TicketsSDKSingleton.contextMenuListener
    }

    // Refreshes the tickets when the network connection changes.
    private fun createConnectionChangeReceiver(view: TmxTicketsPagerView): BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                view.requestTicketsCallback?.refreshTicketsView()
            }
        }

    private fun canShowMoreTicketActionsModules(): Boolean {
        // Host events and SportsXR events get no More Ticket Actions, Single Button or Invoice
        // modules; toModuleBase returns null for them.
        return !isHostEvent && !presenter.isSportsXR()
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
        // The request comes from the presenter, carrying the SOTC cookie, or an empty string when
        // there is none.
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = downloadManager.enqueue(
            presenter.getPDFRequestFromDownloadManager(
                pdfUrl,
                sotcCookie.orEmpty()
            )
        )

        // Opens the PDF once this download has completed.
        context.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    // Every download-complete broadcast reaches this receiver. Broadcasts for
                    // other downloads return early, and a missing id reads as -1 and never
                    // matches.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
                    // The receiver unregisters on its first matching broadcast, so it opens at
                    // most one viewer per download.
                    context.unregisterReceiver(this)
                    // If the download manager has no file for the id, nothing is opened. Otherwise
                    // the viewer gets a read grant on the content URI.
                    val uri = downloadManager.getUriForDownloadedFile(downloadId) ?: return
                    startActivity(
                        Intent(Intent.ACTION_VIEW)
                            .setDataAndType(uri, "application/pdf")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    )
                }
            },
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_EXPORTED
        )
    }
    // endregion

    // region util methods
    private fun TicketsSDKModule.filterOrders(orders: List<OrderData>): List<OrderData> {
        // Only HostSeatUpgradesModule narrows the orders; every other module type gets the list
        // unchanged.
        if (this is HostSeatUpgradesModule) {
            return filterOrders(orders)
        }
        return orders
    }

    private fun List<OrderData>.getPresenceOrder(): TicketsModuleDelegate.Order {
        // Picks the first order that has tickets, else the first order. For example, orders [A
        // with no tickets, B with 2] give B, and [A, C] with none give A.
        val order = if (this.isNotEmpty()) {
            this.find { it.tickets.isNotEmpty() } ?: this[0]
        } else {
            val eventInfo: TmxEventListModel.EventInfo? = presenter.eventInfo
            // With no orders, a fallback order is built from the event's coordinates. A location
            // exists only when both latitude and longitude are present.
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

            val mainOrder = eventInfo?.let {
                // mainOrder is null when there is no event info; the fallback still carries all of
                // the presenter's tickets.
                Order(null, null, null, null, geoLocation)
            }

            OrderData(
                mainOrder,
                presenter.allTickets
            )
        }

        // The result combines the presenter's event and venue ids with the chosen order's info,
        // ticket quantity and ticket source.
        return TicketsModuleDelegate.Order(
            presenter.eventId,
            presenter.venueId,
            order.toOrderInfo(),
            order.ticketQuantity(),
            order.ticketsSource()
        )
    }
    // endregion

    private fun handleDifferentRegions() {
        // The US and Canada get the plain send/sell module with the US cookie and no button
        // states. Every other region builds transfer and sell states first and then checks each
        // region separately, so more than one region block can add views.
        if (!(configManager.isUS() || configManager.isCanada())) {
            val isEventTransferDisabled = !presenter.isTransferEnabledForTickets()
            val transferButtonsState =
                makeTransferDisabledButtonState(isEventTransferDisabled)

            val isEventSellDisabled = !presenter.isSellEnabledForTickets()
            // Hidden wins over disabled: a hidden sell button stays hidden even when selling is
            // also disabled.
            val sellButtonsState = makeSellDisabledButtonState(
                isEventSellDisabled,
                configManager.isSellButtonHidden
            )

            // Forced host web transfer uses TransferSellOrderButtonsModule with the computed
            // states; otherwise the region gets ModuleSendSellButtons with its locale cookie.
            val forceHostWebViewTransfer =
                isHostEvent && configManager.isForceHostWebTransfer

            // The IE and UK blocks are skipped for SportsXR events; the Australia, New Zealand,
            // Mexico and microflex blocks below are not.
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

            // In Mexico, the forced path also shows the orders button, while the normal path
            // passes only the sell state to the send/sell module.
            if (configManager.isMx()) {
                val orderButtonState =
                    ButtonsState(
                        ButtonsState.ButtonType.ORDER,
                        ButtonsState.VisibilityType.VISIBLE
                    )

                if (forceHostWebViewTransfer) {
                    setMXButtons(internalModuleContainer, transferButtonsState, sellButtonsState, orderButtonState)
                } else {
                    setSendSellButtonsModule(internalModuleContainer, getBaseCookie(WebLocaleType.MX), sellButtonsState)
                }
            }

            // Microflex and Archtics handling runs for every non-US, non-Canada region, with an
            // always-visible orders button added to the states.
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
        // The cookie comes from the configured locale, not from a fixed region.
        val mLocale = configManager.locale.getWebLocale()
        val mLocaleUrlPart = getBaseCookie(mLocale)
        // A microflex event with forced web transfer gets the buttons module. Microflex or
        // Archtics events otherwise get a send/sell module only when the region blocks have not
        // created one.
        if (isMicroflexEvent && configManager.isForceMicroflexWebTransfer) {
            buildButtonsModule(mLocaleUrlPart, *buttonsStates)?.let { moduleView ->
                internalModuleContainer.addView(moduleView)
            }
        } else if (isMicroflexEvent || isArchticEvent) {
            if (sendSellButtonsModule == null) {
                setSendSellButtonsModule(internalModuleContainer, mLocaleUrlPart)
            }
        }
    }

    private fun initUI() {
        // The more-options button and the refund bar's cancel go through the presenter and
        // hideMoreOptionsButtonBar, and the health-check link asks the presenter to show its
        // dialog.
        eventsActionButtonsBinding
            .ticketsBtnMoreOptions
            .setOnClickListener { view: View -> presenter.onMoreOptionsTapped() }
        refundActionButtonsBinding
            .ticketsRefundActionCancel
            .setOnClickListener { view: View -> this.hideMoreOptionsButtonBar() }
        healthCheckMoreInfoTextView
            .setOnClickListener { view: View -> presenter.onHealthCheckMoreInfoTapped() }
        // Turning clipping off lets pages draw into the pager's padding, and the dp margin is
        // converted to pixels for the gap between pages.
        ticketsViewPager.clipToPadding = false
        ticketsViewPager.pageMargin =
            DeviceDimensionHelper
                .convertDpToPixel(PAGER_VIEW_PAGE_MARGIN, context).toInt()
        ticketsViewPager.adapter = adapter
        ticketsPageIndicator.setViewPager(ticketsViewPager)

        ticketsViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // The page indicator's content description counts from one: position 0 of 3 pages
            // reads page 1 of 3. The presenter is then told the new page.
            override fun onPageSelected(position: Int) {
                val total = adapter.getCount()
                ticketsPageIndicator.contentDescription = "page ${position + 1} of $total"
                presenter.onPageChanged(position)
            }
        })

        ticketsTransferResaleDisabledTextView
            .setOnClickListener { _: View? -> presenter.onTransferResaleDisabledLabelClicked() }

        // The preference defaults to true, meaning the popup still needs showing. displayPopup
        // stores false, which makes this flag true on later launches.
        isSendPopupShown = !CommonUtils.getPreferenceValue(
            requireContext(),
            "psdk_shared_transfer_popup_need_to_show",
            true
        )

        // The parent check keeps the same SportsXR view from being added twice, which addView
        // would reject because the view already has a parent.
        if (presenter.isManageTicketsEnabled() && sportsXRModule?.parent == null) {
            internalModuleContainer.addView(sportsXRModule)
        }
        handleDifferentRegions()

        val network = TmxNetworkUtil
        // Custom modules are requested only when the device is online. The type is the lowercase
        // event source name, or an empty string when the source is unknown.
        if (network.isDeviceConnected()) {
            viewModel(TicketsPagerViewModel.Intent.LoadCustomModules(
                eventId = presenter.eventId,
                venueId = presenter.venueId,
                artistId = presenter.artistId,
                type = presenter.eventSource?.name?.lowercase().orEmpty(),
            ))
        }
    }

    private fun initiateTransferOnReloadIfNeeded() {
        // This pairs with refreshTicketsAndStartTransfer: the pending request recorded there
        // starts the transfer here, and clearing it afterwards makes it run once.
        if (transferRequestManager.hasPendingTransferRequest()) {
            presenter.startTransfer()
            transferRequestManager.clearTransferRequest()
        }
    }

    /**
     * Returns whether a ticket is available or not.
     * Checks that the ticket does not exist in "not available for" criteria
     */
    private fun isTicketNotExistInNotAvailableCriteria(
        accountGroups: List<String>?,
        sections: List<String>?,
        prices: List<String>?,
        attendance: List<String>?,
        ticket: EventTicket
    ): Boolean {
        // Any shared account group excludes the ticket; a ticket with no account groups is not
        // excluded by this list.
        if (accountGroups != null) {
            val ticketsAccountGroups = ticket.accountGroups
            if (ticketsAccountGroups != null) {
                if (ticketsAccountGroups.intersect(accountGroups.toSet()).isNotEmpty()) {
                    return false
                }
            }
        }
        // A missing section label is compared as an empty string, so it is excluded only if the
        // list contains "".
        if (sections != null && sections.contains(ticket.mSectionLabel ?: "")) {
            return false
        }
        if (prices != null) {
            val ticketPrice = ticket.priceCodes
            if (ticketPrice != null) {
                if (ticketPrice.intersect(prices.toSet()).isNotEmpty() ) {
                    return false
                }
            }
        }
        // postEntry excludes attended tickets and preEntry excludes tickets marked not attended. A
        // ticket whose isAttended is null is excluded by neither.
        if (attendance != null) {
            if ((attendance.contains("postEntry") && ticket.isAttended == true)
                || (attendance.contains("preEntry") && ticket.isAttended == false)
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Returns whether a ticket is available or not.
     * Checks that all the criteria matches the ticket.
     */
    private fun isTicketPassedAllAvailableCriteria(
        accountGroups: List<String>?,
        sections: List<String>?,
        prices: List<String>?,
        attendance: List<String>?,
        ticket: EventTicket
    ): Boolean {
        // Each non-null list must match: a ticket with no account groups fails an account-group
        // criterion. For example, criteria ["A","B"] and ticket groups ["B"] pass, while ticket
        // groups ["C"] fail.
        if (accountGroups != null) {
            val ticketAccounts = ticket.accountGroups
            if (ticketAccounts == null
                || ticketAccounts.isNullOrEmpty()
                || ticketAccounts.intersect(
                    accountGroups.toSet()
                ).isEmpty()
            ) {
                return false
            }
        }
        if (sections != null && !sections.contains(ticket.mSectionLabel ?: "")) {
            return false
        }
        if (prices != null) {
            val ticketPrice = ticket.priceCodes
            if (ticketPrice == null
                || ticketPrice.isNullOrEmpty()
                || (ticketPrice.intersect(
                    prices.toSet()
                )).isEmpty()
            ) {
                return false
            }
        }
        // postEntry requires isAttended true and preEntry requires false, so a ticket with a null
        // isAttended fails either rule.
        if (attendance != null) {
            if ((attendance.contains("postEntry") && ticket.isAttended != true)
                || (attendance.contains("preEntry") && ticket.isAttended != false)
            ) {
                return false
            }
        }
        return true
    }

    private suspend fun launchMFAIntent(launcher: MFAActivityResultLauncher) {
        // Without an attached activity or an SDK authentication, no MFA screen is launched.
        val activity = activity ?: return
        val auth = TicketsSDKSingleton.getTMAuthentication() ?: return

        // The user info is refreshed before memberId is read, so the builder gets the current
        // member. A null intent from the builder launches nothing.
        UserInfoManager.getInstance().updateUserInfo(auth)

        val memberId = UserInfoManager.getInstance().memberId

        MFAIntentBuilder(activity, memberId).build()
            ?.let {
                launcher.launch(it)
            }
    }

    fun loadCMSHeaderView(cmsModules: List<CMSModule>) {
        val tickets = presenter.allTickets
        val presence = presenter.orderDataList.getPresenceOrder()
        // Nothing happens when the fragment has no context. Each call clears the header container,
        // so repeated calls replace the modules rather than stacking them.
        context?.let { ctx ->
            ticketsScreenBinding.cmsHeaderViewContainer.apply {
                visibility = View.VISIBLE
                removeAllViews()
                val eventSourceType = parseSourceType(presenter.eventSource)

                // Modules already in activeModules and prebuilt modules not meant for this event
                // source are dropped; the rest are added in list order.
                cmsModules
                    .asSequence()
                    .filter { !checkIfModuleExistInActiveModules(cmsModule = it) }
                    .filter { PrebuiltModuleFilter.shouldShowModuleForEventSource(it, eventSourceType) }
                    .forEach { module ->
                        showCMSModules(
                            ctx,
                            module,
                            presence,
                            tickets,
                            this@TmxTicketsPagerView
                        )

                    }
            }
        }
    }

    private fun makeSellDisabledButtonState(
        sellOrderDisabled: Boolean,
        sellOrderHidden: Boolean,
    ): TransferSellOrderButtonsModule.ButtonsState {
        val effectiveVisibilityType = when {
            sellOrderHidden -> TransferSellOrderButtonsModule.ButtonsState.VisibilityType.HIDDEN
            sellOrderDisabled -> TransferSellOrderButtonsModule.ButtonsState.VisibilityType.DISABLED
            else -> TransferSellOrderButtonsModule.ButtonsState.VisibilityType.VISIBLE
        }
        return TransferSellOrderButtonsModule.ButtonsState(
            buttonType = TransferSellOrderButtonsModule.ButtonsState.ButtonType.SELL,
            visibilityType = effectiveVisibilityType,
        )
    }

    private fun makeTransferDisabledButtonState(
        transferOrderDisabled: Boolean,
    ): TransferSellOrderButtonsModule.ButtonsState {
        // Transfer is never hidden here: it is either disabled or visible.
        val effectiveVisibilityType = when {
            transferOrderDisabled ->
                TransferSellOrderButtonsModule.ButtonsState.VisibilityType.DISABLED
            else -> TransferSellOrderButtonsModule.ButtonsState.VisibilityType.VISIBLE
        }
        return TransferSellOrderButtonsModule.ButtonsState(
            buttonType = TransferSellOrderButtonsModule.ButtonsState.ButtonType.TRANSFER,
            visibilityType = effectiveVisibilityType,
        )
    }

    private fun observeAssignNavigation() {
        // Called from onResume so the assign screen's chosen next step is handled on return.
        // TRANSFER refreshes and then starts a transfer, FAQ opens the learn-more page when a URL
        // exists, ASSIGN restarts the transfer flow with all tickets, and MY_TICKETS reloads.
        when (senderNavigationManager.currentNavigationType) {
            NavigationType.TRANSFER -> refreshTicketsAndStartTransfer()
            NavigationType.IDLE -> {}
            NavigationType.FAQ -> {
                val learnMoreUrl = psdkBridge.assignFlowLearnMoreURL
                if (learnMoreUrl != null) {
                    startActivity(
                        TmxWebUriHelper.openWebUriWebView(requireContext(), learnMoreUrl)
                    )
                }
            }

            NavigationType.ASSIGN -> {
                val tickets = model.allTickets
                    .map {
                        it.mapToUI(getResources(), shouldUseAlternateDependentMessage, assignToDependentEnabled)
                    }
                presenter.handleTransfer(tickets)
            }

            NavigationType.MY_TICKETS -> {
                presenter.handleRefreshTicketsView()
            }
        }

        // Resetting keeps the same navigation from firing again on the next resume.
        senderNavigationManager.resetNavigation()
    }

    /**
     * Observes the cancel transfer request for the actions
     */
    private fun observeCancelTransfer() {
        // Each uiState field is collected in its own coroutine, so each one reacts independently.
        // All three stop when the fragment's lifecycle is destroyed.
        // A completed cancel, and a failed one, re-enable the refresh and reload the tickets.
        lifecycleScope.launch {
            cancelTransferViewModel.uiState.map { state -> state.isCancelTransferCompleted }
                .collect { completed ->
                    if (completed) {
                        presenter.enableRefreshTicketsView()
                        presenter.handleRefreshTicketsView()
                    }
                }
        }

        lifecycleScope.launch {
            cancelTransferViewModel.uiState.mapNotNull { state -> state.cancelTransferred }
                .collect { result ->
                    if (result is ContentState.Error) {
                        presenter.enableRefreshTicketsView()
                        presenter.handleRefreshTicketsView()
                    }
                }
        }

        // A cancel made on the web opens its page once; the data is cleared after it is shown.
        lifecycleScope.launch {
            cancelTransferViewModel.uiState.map { state -> state.cancelTransferViaWebViewData }
                .collect { data ->
                    val eventSource = presenter.eventSource
                    if (data != null && eventSource != null) {
                        showCancelWebPage(data.eventId, eventSource, data.forcedHostEvent, data.ticketId)
                        cancelTransferViewModel.invoke(CancelTransferViewModel.Intent.ClearCancelTransferWebViewData)
                    }
                }
        }
    }

    /**
     * Opens PDF document with external PDF reader application
     * @param pdfUri uri to local PDF file
     */
    fun openPDFWithExternalApp(context: Context, pdfUri: Uri) {
        // Any exception, including a missing PDF viewer, is only logged, so the caller gets no
        // signal.
        try {
            context.startActivity(presenter.getPDFIntent(pdfUri))
        } catch (e: Exception) {
            Log.e(TAG, "No PDF application installed on the device: " + e.message)
        }
    }

    private fun refreshTicketsAndStartTransfer() {
        // The pending request must be recorded before the refresh starts, because
        // initiateTransferOnReloadIfNeeded looks for it.
        transferRequestManager.initiateTransferRequest()
        presenter.handleRefreshTicketsView()
    }

    private fun onTransferCompleted(
        transferTickets: List<EventTicket>,
        transferResponse: TmxInitiateTransferResponseBody
    ) {
        val recipientPhone = transferResponse.recipient?.phone
        // Only SMS transfers with a recipient phone open the messaging app; any other type only
        // logs. Both cases still notify the parent and send analytics.
        if (transferResponse.transferType == TransferRecipientType.RECIPIENT_TYPE_SMS &&
            recipientPhone != null
        ) {
            sendSMSTransfer(
                recipientPhone, transferResponse.transferUrl.orEmpty(),
                transferResponse.note.orEmpty()
            )
        } else {
            Log.e(
                TAG, "Failed to launch application: no transfer type: " +
                        transferResponse.transferType + " or recipient phone empty: " + recipientPhone
            )
        }
        // The parent is told which page is shown now, then the initiate-transfer analytics run,
        // and the pending pair is cleared.
        requestTicketsCallback?.onTicketsChanged(ticketsViewPager.currentItem, true)
        sendTransferInitiateAnalyticEvent(transferTickets, requireContext())
        currentlyTransferringTicketsAndData = null
    }

    private fun sendSMSTransfer(recipientPhone: String, transferUrl: String, note: String) {
        // The intent targets the default SMS app when the platform reports one, otherwise any app
        // that handles smsto.
        val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context)
        var intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$recipientPhone"))
        if (defaultSmsPackage != null) {
            intent.setPackage(defaultSmsPackage)
        }
        // The body is the event name, URL and note joined by single spaces; for example, name
        // Game, URL u and an empty note give "Game u " with a trailing space. The text is sent
        // both as sms_body and EXTRA_TEXT.
        val message = presenter.eventName.toString() + " " + transferUrl + " " + note
        intent.putExtra("sms_body", message)
        intent.putExtra(Intent.EXTRA_TEXT, message)
        // Checking resolveActivity first avoids the ActivityNotFoundException startActivity would
        // throw when no app handles the intent.
        val componentName: ComponentName? = intent.resolveActivity(requireContext().packageManager)

        if (componentName != null) {
            startActivity(intent)
        } else {
            // the body carries the transfer link, so it is kept out of the log
            Log.e(
                TAG, "Failed to launch SMS application: no Intent handler."
            )
        }
    }

    /**
     * The Irish, Mexican and UK helpers build the buttons module with their locale cookie and add
     * it only when buildButtonsModule returns a view.
     */
    private fun setIEButtons(moduleSellLayout: LinearLayout, vararg buttonsStates: ButtonsState) {
        val cookie = getBaseCookie(WebLocaleType.IE)
        val sellModule = buildButtonsModule(cookie, *buttonsStates)
        sellModule?.let { moduleSellLayout.addView(it) }
    }

    private fun setMXButtons(moduleSellLayout: LinearLayout, vararg buttonsStates: ButtonsState) {
        val cookie = getBaseCookie(WebLocaleType.MX)
        val sellModule = buildButtonsModule(cookie, *buttonsStates)
        sellModule?.let { moduleSellLayout.addView(it) }
    }

    private fun setAustraliaButtons(
        moduleSendSellButtons: LinearLayout,
        vararg buttonsStates: ButtonsState
    ) {
        // This sets the shared web environment to Production for the whole SDK before the module
        // is built. No view is added when the event source is null.
        TmxGlobalConstants.webEnvironment = TicketsSDKSingleton.WebEnvironment.Production
        presenter.eventSource?.let { eventSource ->
            val transferSellOrderHandlerImpl = TransferSellOrderHandlerImpl(
                getBaseCookie(WebLocaleType.AU), eventSource
            )
            moduleSendSellButtons.addView(
                TransferSellOrderButtonsModule(
                    requireContext(),
                    childFragmentManager,
                    presenter.globalEventId,
                    presenter.orderDataList,
                    transferSellOrderHandlerImpl, intentActivityResultLauncher,
                    arrayOf(*buttonsStates),
                    getBaseUserOrderURLUseCase
                ).build()
            )
        }
    }

    /**
     * Sets the visibility of the send, sell and orders buttons from the given states
     *
     * @param buttonsState
     */
    private fun ModuleSendSellButtons.setButtonsVisibilityState(
        vararg buttonsState: ButtonsState
    ) {
        // Each state finds its button by id and requireViewById throws if the id is missing.
        // Disabled buttons go through CommonUtils.setDisabled. With no states, as on the US path,
        // nothing changes.
        buttonsState.forEach { buttonState ->
            val button = requireViewById<View>(
                when (buttonState.buttonType) {
                    ButtonsState.ButtonType.TRANSFER -> R.id.tickets_btn_send_tickets
                    ButtonsState.ButtonType.SELL -> R.id.tickets_btn_sell_tickets
                    ButtonsState.ButtonType.ORDER -> R.id.tickets_btn_orders
                }
            )
            when (buttonState.visibilityType) {
                ButtonsState.VisibilityType.HIDDEN -> button.visibility = View.GONE
                ButtonsState.VisibilityType.VISIBLE -> button.visibility = View.VISIBLE
                ButtonsState.VisibilityType.DISABLED -> CommonUtils.setDisabled(button!!)
            }
        }
    }

    /**
     * Replaces the order selector click listeners so that, when the device is connected,
     * the order selection dialog is shown with the original listener
     */
    private fun ModuleBase.setListeners(orderDataList: List<OrderData>) {
        // Only listeners that are already set get wrapped. Each wrapper opens the order selection
        // dialog, then hands the chosen order to the original listener with the same extra data.
        leftClickListenerForOrderSelector?.let { listener ->
            setLeftClickListenerWithOrderSelector { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, listener, extraData)
                }
            }
        }
        middleClickListenerForOrderSelector?.let { listener ->
            setMiddleClickListenerWithOrderSelector { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, listener, extraData)
                }
            }
        }
        rightClickListenerForOrderSelector?.let { listener ->
            setRightClickListenerWithOrderSelector { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, listener, extraData)
                }
            }
        }
    }

    private fun setNewZealandButtons(buttonsModule: LinearLayout, vararg buttonsState: TransferSellOrderButtonsModule.ButtonsState) {
        // As for Australia, the shared web environment is switched to Production. No view is added
        // when the event source is unknown.
        TmxGlobalConstants.webEnvironment = TicketsSDKSingleton.WebEnvironment.Production
        presenter.eventSource?.let { eventSource ->
            buttonsModule.addView(
                TransferSellOrderButtonsModule(
                    context = requireContext(),
                    fragmentManager = childFragmentManager,
                    globalEventId = presenter.globalEventId,
                    orderDataList = presenter.orderDataList,
                    transferSellOrderHandler = TransferSellOrderHandlerImpl(
                        getBaseCookie(WebLocaleType.NZ),
                        eventSource,
                    ),
                    intentActivityResultLauncher = intentActivityResultLauncher,
                    buttonsState = arrayOf(*buttonsState),
                    getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase,
                ).build(),
            )
        }
    }

    private fun setSendSellButtonsModule(
        internalModuleContainer: LinearLayout,
        baseCookie: String,
        vararg buttonState: TransferSellOrderButtonsModule.ButtonsState
    ) {
        // The new module becomes sendSellButtonsModule, the target of the presenter's display and
        // set calls. Its send action maps every ticket to UI form, with the dependent flags, for
        // handleTransfer. Its orders action uses this call's cookie.
        val sendSellButtons = ModuleSendSellButtons(requireContext())
        sendSellButtonsModule = sendSellButtons
        sendSellButtons.setViews(
            presenter,
            {
                presenter.handleTransfer(
                    model.allTickets.map {
                        it.mapToUI(resources, shouldUseAlternateDependentMessage, assignToDependentEnabled)
                    },
                )
            },
            {
                handleOrdersButtonClick(baseCookie)
            }
        )

        // The button states are applied after setViews has bound the buttons, then the module is
        // added to the container.
        sendSellButtonsModule?.setButtonsVisibilityState(*buttonState)
        internalModuleContainer.addView(sendSellButtons)
    }

    private fun setUKButtons(buttonsModule: LinearLayout, vararg buttonsState: TransferSellOrderButtonsModule.ButtonsState) {
        val baseCookie = getBaseCookie(WebLocaleType.UK)
        val sellButton = buildButtonsModule(baseCookie, *buttonsState)
        if (sellButton != null) {
            buttonsModule.addView(sellButton)
        }
    }

    private fun setupModuleVisibilityAnalytics() {
        val internalModuleContainer = ticketsScreenBinding.ticketsTicketsExternalModuleContainer

        val cmsContainer: LinearLayout = ticketsScreenBinding.cmsHeaderViewContainer
        val scrollView: ScrollView = ticketsScreenBinding.ticketsScrollview

        // Created once per view, because onDestroyView clears it. It watches the CMS container and
        // the external module container inside the scroll view, and is invoked on every resume.
        if (moduleAnalytics == null) {
            moduleAnalytics = ModuleViewAnalytics(
                analytics = UserAnalyticsDelegate.handler,
                moduleVisibilityActionHandler = ModuleVisibilityActionHandler(),
                coroutineScope = viewLifecycleOwner.lifecycleScope,
                scrollView = scrollView,
                modulesContainers = listOf(cmsContainer, internalModuleContainer)
            )
        }
        moduleAnalytics?.invoke()
    }

    private fun setupObservers() {
        // Collected in the fragment's lifecycle scope; each state is handed to the collector,
        // which calls back into this fragment.
        lifecycleScope.launch {
            viewModel.uiState.collect(
                TmxTicketsPagerViewStateCollector(this@TmxTicketsPagerView)
            )
        }
    }

    private fun ViewGroup.showCMSModules(
        context: Context,
        cmsModule: CMSModule,
        order: TicketsModuleDelegate.Order,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        listenerDelegate: ModuleBaseDelegate? = null
    ) {
        addView(
            ComposeView(context).apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, so each
                // header module lives with the fragment's view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    CmsModuleComposable(
                        cmsModule = cmsModule,
                        pagerView = this@TmxTicketsPagerView,
                        tickets = tickets,
                        order = order,
                        listenerDelegate = listenerDelegate,
                        context = context
                    )
                }
            }
        )

        // Promotional prebuilt modules add one view per promo
        if (cmsModule is CMSModule.Prebuilt && cmsModule.type == PrebuiltType.PROMOTIONAL) {
            // Promo views are added after the module's compose view, one per promo, in list order.
            val promos = cmsModule.promos
            if (promos.isNotEmpty()) {
                promos.forEach { promo: PromoModuleEntity ->
                    val promoView = PromoModule(promo).build(context)
                    addView(promoView)
                }
            }
        }

        // The discovery modules build their views after their discovery calls, below the module.
        if (cmsModule is CMSModule.Prebuilt &&
            (cmsModule.type == PrebuiltType.NEXT_HOME_GAME || cmsModule.type == PrebuiltType.UPCOMING_ARTIST_TEAM)) {
            // The discovery repository uses the authentication's API key, or an empty string
            // without authentication.
            val repository = DiscoveryEventRepositoryImpl(TicketsSDKSingleton.getTMAuthentication()?.apiKey.orEmpty())
            // These views are built in the view's lifecycle scope and appended when ready, so they
            // can land after modules added later. A failure is logged and adds nothing.
            viewLifecycleOwner.lifecycleScope.launch {
                runCatching {
                    if (cmsModule.type == PrebuiltType.NEXT_HOME_GAME) {
                        NextHomeGameModule(context, order.eventId, repository) { openAttractionPage(context, it) }.build()
                    } else {
                        UpcomingArtistTeamModule(context, repository, order.eventId,
                            { openAttractionPage(context, it) }, { openAttractionPage(context, it) }).build()
                    }
                }.onSuccess { addView(it) }.onFailure { Log.e(TAG, "Discovery module failed: ${it.message}") }
            }
        }
    }

    /** Opens the events page of an attraction (a team or artist) in the SDK's web view. */
    private fun openAttractionPage(context: Context, attractionId: String?) {
        // A null or empty id opens nothing; otherwise the page is the locale's base host followed
        // by /artist/ and the id.
        if (attractionId.isNullOrEmpty()) return
        val base = getBaseHostUrl(context, WebActionPrefix.OTHERS, configManager.locale.getWebLocale())
        context.startActivity(TmxWebUriHelper.openWebUriWebView(context, "$base/artist/$attractionId"))
    }

    internal fun showCancelWebPage(
        eventId: String,
        eventSource: EventSource,
        forcedHostEvent: Boolean,
        ticketId: String?
    ) {
        // For host events, the ticket with ticketId selects every ticket of the same order. With
        // no id or no match, all tickets are used. For example, ticket t2 in order O gives all
        // tickets of O. Archtics opens the NAM transfer page, and other sources do nothing.
        if (eventSource == EventSource.HOST) {
            val cardId = ticketId?.let { id ->
                presenter.allTickets.find { it.mTicketId == id }
            }
            val cards = cardId?.let {  card ->
                presenter.allTickets.filter {
                    it.mOrderId == card.mOrderId
                }
            }

            val orders = cards ?: presenter.allTickets
            ResellModuleManager(
                context = requireContext(),
                childFragmentManager = childFragmentManager,
                orderDataList = presenter.orderDataList,
                configManager = configManager,
                eventId = eventId,
                intentActivityResultLauncher = intentActivityResultLauncher,
                eventSource = eventSource,
                tickets = orders,
                forcedHostEvent = forcedHostEvent,
                getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase,
            ).invoke(false)
        } else if (eventSource == EventSource.ARCHTICS) {
            startNAMTransfer(eventId, eventSource)
        }
    }

    private fun showSelectOrdersDialogView(orderData: List<OrderData>, listener: (ModuleBase.ExtraData) -> Unit, extra: ModuleBase.ExtraData) {
        // The dialog is shown first, then given a listener that passes the selected order on with
        // the module's original callback.
        SelectOrdersDialogView.newInstance(requireContext(), orderData).apply {
            show(childFragmentManager, "SelectOrdersDialogView")
            // The selected order goes to the original listener as the module's order.
            setListener(SelectOrdersListener(listener, extra, this@TmxTicketsPagerView))
        }
    }

    private fun startTicketDetailsActivity(selectedTicketPosition: Int, filterForSuperBowlOnly: Boolean) {
        // Both paths send only the file name of the ticket list that barcodeSelected serialized,
        // so that file must already be written. The older screen is started from the activity with
        // request code 2001, so its result goes to the activity, not this fragment.
        if (configManager.isTicketDetailsRedesignEnabled) {
            // Use the new TicketDetailsActivity with redesigned UI
            val intent = Intent(requireContext(), TicketDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("selected_event", presenter.eventInfo)
            intent.putExtras(bundle)
            intent.putExtra("ticket_position", selectedTicketPosition)
            intent.putExtra("filter_for_superbowl_only", filterForSuperBowlOnly)
            intent.putExtra(
                "event_tickets",
                "presence_sdk_tickets_for_barcode_view.ser"
            )
            intent.putExtra(
                "should_use_dependent_message",
                shouldUseAlternateDependentMessage
            )
            startActivity(intent)
        } else {
            // Use the original TmxTicketAccessPagerView
            val intent = Intent(context, TmxTicketAccessPagerView::class.java)
            intent.putExtra("ticket_position", selectedTicketPosition)
            intent.putExtra("filter_for_superbowl_only", filterForSuperBowlOnly)
            intent.putExtra(
                "event_tickets",
                "presence_sdk_tickets_for_barcode_view.ser"
            )
            intent.putExtra(
                "should_use_dependent_message",
                shouldUseAlternateDependentMessage
            )
            activity?.startActivityForResult(
                intent,
                2001
            )
        }
    }

    private fun subscribeMoreTicketActions() {
        // Tied to the view's lifecycle; collectLatest cancels the previous handling when a newer
        // state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState
                .collectLatest { more ->
                    handleMoreTicketActionsState(more)
                }
        }
    }

    // -----------------------------------------------------------------------------------------
    // Private bindings
    // -----------------------------------------------------------------------------------------

    /**
     * Converts TicketsSDKModule objects to ModuleBase objects
     */
    private fun TicketsSDKModule.toModuleBase(): ModuleBase? =
        when (val sdkModule = this) {
            is MoreTicketActionsModule -> if (canShowMoreTicketActionsModules() && context != null) {
                // The built module is also kept in moreTicketActionsModule, and its first button
                // is disabled when the presenter says so.
                moreTicketActionsModule = sdkModule
                sdkModule.build(requireContext(), intentActivityResultLauncher).also { module ->
                    if (presenter.isMoreTicketActionsModuleDisabled()) {
                        CommonUtils.setDisabled(module.getFirstButton())
                    }
                }
            } else {
                null
            }
            is SingleButtonModule -> {
                Log.d("Single Button Module", "SingleButtonModule type: ${sdkModule.type.name}")
                if (canShowMoreTicketActionsModules() && context != null) {
                    // An event of no known source gets no module.
                    presenter.eventSource?.let { eventSource ->
                        sdkModule.build(
                            requireContext(),
                            intentActivityResultLauncher,
                            eventSource
                        )
                    }
                } else {
                    null
                }
            }
            is SeatUpgradesModule -> context?.let { context ->
                sdkModule.build(context)
            }.let { module ->
                when {
                    // A disabled seat-upgrade module is not shown at all. One with no eligible
                    // tickets is shown with its first button disabled.
                    presenter.isSeatUpgradesModuleDisabled() -> null
                    !presenter.hasTicketsAvailableForSeatUpgrades && module != null -> {
                        CommonUtils.setDisabled(module.getFirstButton())
                        module
                    }
                    else -> module
                }
            }
            is HostSeatUpgradesModule -> {
                if (presenter.isHostSeatUpgradesModuleDisabled()) {
                    null
                } else {
                    context?.let { sdkModule.build(it) }
                }
            }
            is InvoiceModule -> {
                val eventSource = presenter.eventSource
                if (canShowMoreTicketActionsModules() && context != null && eventSource != null) {
                    sdkModule.build(requireContext(), intentActivityResultLauncher, eventSource)
                } else {
                    null
                }
            }
            else -> sdkModule as ModuleBase
        }

    override fun displayHealthCheckRow(
        display: Boolean,
        healthCheck: TmxEventListResponseBody.HealthCheck?
    ) {
        // When shown, the summary and icon replace the layout defaults only when they are
        // non-empty, and the icon loads through the image library with a placeholder.
        if (!display) {
            healthCheckRow.root.visibility = View.GONE
            return
        }
        healthCheckRow.root.visibility = View.VISIBLE
        healthCheck?.let {
            if (healthCheck.mSummary.isNullOrEmpty().not())
                healthCheckRow.healthCheckRequired.text = healthCheck.mSummary
            if (healthCheck.mSmallIcon.isNullOrEmpty().not()) {
                val request = Picasso.get().load(healthCheck.mSmallIcon)
                request.placeholder(R.drawable.health_check_small)
                request.into(healthCheckRow.redCross, null)
            }
        }
    }

    override fun barcodeSelected(
        position: Int,
        superBowlOnly: Boolean,
        eventTicket: TmxEventTicketsResponseBody.EventTicket
    ) {
        // The whole ticket list is serialized to a file first, because the ticket details screens
        // read it from there. A failed write ends the tap here.
        val allTickets = presenter.allTickets
        val ticket = presenter.allTickets[position]
        val mBarcodeUrl = ticket.delivery?.mBarcodeUrl
        val isPrinter = ticket.mDeliveryServiceType == "PRINTER"
        val writeSuccess =
            PresenceSdkFileUtils.storeTicketList(allTickets, "presence_sdk_tickets_for_barcode_view.ser")
        if (!writeSuccess) {
            Log.e(
                TAG,
                "Failure to write ticket list to serialized file to deliver them to barcode view"
            )
            return
        }

        // Cases are checked in order. A third-party source without a barcode URL opens a fixed
        // help page. A third-party primary URL opens in the web view. A printer ticket with a
        // barcode URL is downloaded as a PDF. Everything else opens ticket details.
        if (presenter.eventSource == EventSource.THIRD_PARTY && (eventTicket.delivery?.mBarcodeUrl.isNullOrEmpty())) {
            requireContext().startActivity(
                TmxWebUriHelper.openWebUriWebView(
                    requireContext(),
                    "https://help.example/hc/en-us/articles/9605825450129-How-to-Contact-Us"
                )
            )
        } else if (eventTicket.delivery?.mType == "thirdPartyPrimaryUrl" && (eventTicket.delivery?.mBarcodeUrl.isNullOrEmpty()
                .not())
        ) {
            eventTicket.delivery?.mBarcodeUrl?.run {
                requireContext().startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), this))
            }
        } else if (mBarcodeUrl.isNullOrEmpty().not() && isPrinter) {
            // The printer case reads the ticket at position in the presenter's list, while the
            // earlier cases read the eventTicket argument. The cookie comes from the ticket's
            // source and may be empty.
            val sotcCookie = ticket.source?.let {
                TokenManager.getInstance().getCookieByToken("SOTC", it)
            }
            downloadAndOpenPDF(requireContext(), mBarcodeUrl!!, sotcCookie ?: "")
        } else {
            this.startTicketDetailsActivity(position, superBowlOnly)
        }
    }

    override fun displayExperienceActionButton(display: Boolean) {
        sendSellButtonsModule?.displayExperienceActionButton(display)
    }

    override fun displayExperienceMenuItem(isVisible: Boolean) {
        // Posted to the handler, so the change runs on a later loop turn. After onDestroyView the
        // handler is null and nothing happens.
        handler?.post {
            isExperienceEvent = isVisible
            ticketsScreenBinding.ticketsCpiTickets.visibility = if (isVisible) View.GONE else View.VISIBLE
            venueBanner.txtDetails.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
            experienceEventsActionButtonsBinding.ivTicketsInfo.visibility = View.VISIBLE
            venueBanner.ticketsTvTransfer.visibility =
                if (isVisible) View.GONE else View.VISIBLE
            venueBanner.txtDetails.setOnClickListener {
                hideExperienceButtonBar()
            }
        }
    }

    override fun displayMfaForTransfer() {
        // launchMFAIntent suspends, so it runs in the fragment's lifecycle scope.
        lifecycleScope.launch { launchMFAIntent(transferMFALauncher) }
    }

    override fun displayMoreOptionsButton(display: Boolean) {
        sendSellButtonsModule?.displayMoreOptionsButton(display)
    }

    override fun displayOrdersActionButton(display: Boolean) {
        sendSellButtonsModule?.displayOrdersButton(display)
    }

    override fun displayPopup() {
        // With no send/sell module there is nothing to anchor to, so nothing is shown. Showing the
        // popup marks it as seen now and in the saved preference.
        sendSellButtonsModule?.run {
            isSendPopupShown = true
            CommonUtils.savePreference(requireContext(), "psdk_shared_transfer_popup_need_to_show", false)
            // Touches outside do not dismiss the popup, so the close button is the only path that
            // clears isSendPopupShown.
            popupWindow.isOutsideTouchable = false
            popupWindow.animationStyle = R.style.TMTicketsToolTipAnimation
            popupWindowBinding.ticketsBtnClose.setOnClickListener {
                popupWindow.dismiss()
                isSendPopupShown = false
            }
            val location = IntArray(2)
            getSendBtnLocationOnScreen(location)
            val sendRect = with(getSendTicketsButton()) {
                Rect(
                    location[0],
                    location[1],
                    location[0] + width,
                    location[1] + height
                )
            }
            // x is the button's x, plus its left padding, plus 6dp.
            val x = getSendTicketsButton().x.toInt() + getSendTicketsButton().paddingLeft + DeviceDimensionHelper.convertDpToPixel(
                6.0f,
                this@TmxTicketsPagerView.context
            ).toInt()
            // y sits above the button: its screen top minus its height, paddings and 4dp. For
            // example, top 1000, height 120, paddings 20 each and 4dp as 12 px give y = 828.
            val y = sendRect.top - (sendRect.height() + getSendTicketsButton().paddingBottom +
                getSendTicketsButton().paddingTop + DeviceDimensionHelper.convertDpToPixel(
                4.0f,
                this@TmxTicketsPagerView.context
            ).toInt())
            popupWindow.contentView = popupWindowBinding.root
            popupWindow.showAtLocation(getSendTicketsButton(), Gravity.NO_GRAVITY, x, y)

            val title: AppCompatTextView = popupWindowBinding.ticketsTvPopupTitle
            // The popup's title and description are announced for accessibility once it appears.
            title.announceForAccessibility(title.text)

            val description: AppCompatTextView = popupWindowBinding.ticketsTvPopupDescription
            description.announceForAccessibility(description.text)
        }
    }

    override fun displaySellActionButton(display: Boolean) {
        sendSellButtonsModule?.displaySellActionButton(display)
    }

    override fun displaySendActionButton(display: Boolean) {
        sendSellButtonsModule?.displaySendActionButton(display)
    }

    override fun displaySeriesDialog() {
        val frag = TmxSeriesSaleDialog.newInstance()
        // Confirming the series dialog hands control to the presenter's sell flow.
        frag.setListener { presenter.handleSell() }
        frag.show(childFragmentManager, frag.tag)
    }

    override fun displayTicketActionActivity(url: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    override fun onTransferCreateResponse(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        transferResponseBody: TmxInitiateTransferResponseBody?,
    ) {
        // A null response or an empty ticket list is ignored; the first ticket's source decides
        // what follows.
        if (transferResponseBody == null) return
        val firstTicket = tickets.firstOrNull() ?: return
        when (firstTicket.source) {
            EventSource.HOST -> {
                onTransferCompleted(tickets, transferResponseBody)
                // Only HOST transfers tell the callback that tickets changed, passing the
                // page shown now. The other sources only run onTransferCompleted or do nothing.
                requestTicketsCallback?.onTicketsChanged(ticketsViewPager.currentItem, true)
            }

            EventSource.ARCHTICS -> {
                onTransferCompleted(tickets, transferResponseBody)
            }

            EventSource.MICROFLEX -> {
                onTransferCompleted(tickets, transferResponseBody)
            }

            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT,
            null
            -> {
            }
        }
    }

    /**
     * Closing the transfer dialog only informs the presenter.
     */
    override fun onTransferCreateDismissed() {
        presenter.onTransferDismissed()
    }

    override fun onTransferCreateError(error: TmxTransferError) {
        // Only an invalid DVT error is acted on, by asking the presenter to restart the MFA path;
        // other errors are ignored.
        if (error == TmxTransferError.INVALID_DVT) {
            presenter.onMfaTransferInvalidDvtError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing "JUMPTOEVENT_action_type" argument throws IllegalArgumentException. The name
        // is matched ignoring case; one that matches no ActionType constant gives null.
        val rawActionType = requireNotNull(requireArguments().getString("JUMPTOEVENT_action_type"))
        actionType = TicketsSDKSingleton.ActionType.values().firstOrNull { it.name.equals(rawActionType, ignoreCase = true) }
        val externalTicketsOrderModel =
            TicketsSDKSingleton.orderDelegate
        val presenceEventOrder = presenter.presenceEventOrder

        // The external order delegate hears about the tickets only when both it and the
        // presenter's event order exist.
        if (presenceEventOrder != null && externalTicketsOrderModel != null) {
            externalTicketsOrderModel.didUpdateTickets(presenceEventOrder)
        }
        // Started in onCreate with the fragment's lifecycle scope, so the cancel-transfer
        // observers live as long as the fragment, not its view.
        observeCancelTransfer()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // The experience item is kept so other code can change its visibility. Help is visible
        // only when all three checks pass.
        inflater.inflate(R.menu.tickets_menu_experience, menu)
        experienceButton = menu.findItem(R.id.tickets_experience_action)
        menu.findItem(R.id.action_help).isVisible =
            CommonUtils.checkIfTmApp(requireContext()) &&
                !DeviceIdUtils.isFrench() &&
                TicketsSDKSingleton.canShowHelp
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.tickets_experience_action -> {
                showExperienceButtonBar()
                return true
            }

            R.id.action_help -> {
                // Help opens only with a listener reference, an event id and a live activity;
                // analytics are sent whenever the event id exists.
                contextMenuListener?.let { listenerRef ->
                    val eventId = presenter.eventInfo?.mEventId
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
        // The handler is recreated here when a previous onDestroyView cleared it.
        handler = handler ?: Companion.PopupHandler(WeakReference(this))
        presenter.setView(this)
        // The view must be set before start. The ticket to select is read with the typed
        // getSerializable on API 33 and later, and with a checked cast before that.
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
        // The card height is calculated before initUI wires the pager. The connectivity receiver
        // registered below is matched by the unregister in onDestroyView.
        presenter.calculateTicketCardHeight()
        initUI()
        setupObservers()

        requireContext().registerReceiver(
            connectionChangeReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
        )

        subscribeMoreTicketActions()
        // The pending-transfer check runs last, after the presenter, UI and buttons are set up.
        initiateTransferOnReloadIfNeeded()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Queued popup messages and posts are dropped. A null handler also turns later posted UI
        // updates into no-ops until the next onViewCreated.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        popupWindow.dismiss()

        // Cancel pending branding image loads and deferred requests for this screen
        Picasso.get().cancelTag("BRANDING_EVENT_IMAGE_TAG")

        // The connectivity receiver is unregistered, and the analytics are cleaned up so the next
        // onResume builds a new instance.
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
        // The layout exists only after showMoreOptionsButtonBar has run; until then this does
        // nothing.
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
        // Jumps without animation.
        ticketsViewPager.setCurrentItem(index, false)
    }

    override fun displayVenueBanner(showBanner: Boolean) {
        // Hidden first, then shown with the fixed separate-tickets notice only when asked.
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
        // The tickets are converted to an in-progress assignment using the bridge, the resources
        // and both dependent flags, then the assign activity opens in edit mode.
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
        // Nothing opens when the event source is unknown; isTransfer is passed through to the
        // resale manager.
        if (eventSource != null) {
            ResellModuleManager(
                requireContext(),
                childFragmentManager,
                presenter.orderDataList,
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
        // The dialog is shown before its content is replaced by the custom progress layout on a
        // transparent window, and outside taps do not cancel it.
        progressDialog.show()
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.window?.run {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.setContentView(R.layout.tickets_progress_bar)
        }
    }

    override fun onResaleDeleteSuccess(postingId: String?) {
        progressDialog.dismiss()
        // A null posting id is passed to the parent as an empty string.
        requestTicketsCallback?.onCancelPostingStarted(postingId.orEmpty())
    }

    override fun onResaleDeleteFailed() {
        progressDialog.dismiss()
    }

    override fun onResaleDismiss() {
    }

    override fun populateEventList(ticketsInfo: List<TmxEventTicketsResponseBody.EventTicket>) {
        // Sorted before display; the page indicator count follows the sorted list and is hidden,
        // keeping its space, for a single ticket.
        val sortedTickets = ticketsInfo.sort()
        adapter.swapData(sortedTickets)
        ticketsPageIndicator.setCount(sortedTickets.size)
        ticketsPageIndicator.visibility = if (adapter.getCount() == 1) View.INVISIBLE else View.VISIBLE
        // The tickets are loaded: the pages' cancel and manage actions wait for this.
        setTicketsLoading(false)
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
                popupViewBuilder.setShowDisclaimer(true)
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
        // The message resource is parsed as HTML, and a single close button is added.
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
        // Analytics start before the assign navigation is handled on every resume.
        setupModuleVisibilityAnalytics()
        observeAssignNavigation()
    }

    override fun sendTickets(isBulkTransferEnabled: Boolean) {
        // With no transferable tickets nothing opens; otherwise the transfer dialog gets only the
        // transferable tickets.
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

        // The event fields and face value come from the first selected ticket. An empty selection
        // still sends the event, with an empty bundle.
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
                mSelectedTickets.first().getTicketPrice(),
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
        // The transfer count goes to the proxy analytics only while the fragment is attached.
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
        // -1 means no page to select and is ignored; otherwise the pager and indicator move
        // together.
        if (position != -1) {
            ticketsViewPager.setCurrentItem(position, false)
            ticketsPageIndicator.selection = position
        }
    }

    fun handleOrdersButtonClick(baseCookie: String) {
        // The orders listener expects a View, so a throwaway View is passed. An unknown event
        // source does nothing.
        val eventSource = presenter.eventSource
        if (eventSource != null) {
            val dataHandler = TransferSellOrderHandlerImpl(baseCookie, eventSource)
            val ordersButtonListener =
                ordersButtonHandler.getOrdersClickListener(
                    dataHandler,
                    presenter.orderDataList,
                    presenter.globalEventId,
                )
            ordersButtonListener.invoke(
                View(requireContext()),
            )
        }
    }

    @Deprecated("Deprecated")
    override fun hideExperienceButtonBar() {
        experienceAlertDialog?.dismiss()
    }

    override fun showTicketActions(actions: List<TmxEventTicketsResponseBody.TicketAction>) {
        // The actions layout belongs to the most recent refund dialog. It is rebuilt from scratch,
        // and each button keeps its action in its tag.
        dynamicActionsLayout?.run {
            removeAllViews()
            actions.forEach { action ->
                val button = layoutInflater.inflate(R.layout.tickets_view_colored_button, null) as Button
                button.text = action.buttonLabel
                button.tag = action
                button.setOnClickListener {
                    userDidPressActionButton(action.buttonLabel, action.url)
                }
                dynamicActionsLayout?.addView(button)
            }
        }
    }

    override fun userDidPressActionButton(
        moduleId: String?,
        buttonTitle: String?,
        callbackValue: String?
    ) {
        // The module delegate, when set, gets the tap with the presenter's event order; analytics
        // fall back to fixed names for a missing module id or button title.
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
        // A new dialog is inflated on every call and stored so the cancel button and
        // hideExperienceButtonBar can dismiss it.
        val view = layoutInflater.inflate(R.layout.tickets_action_buttons_experience_events,
            null)
        val builder = AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
        builder.setView(view)
        val dlg = builder.create()
        experienceAlertDialog = dlg
        dlg?.apply {
            show()
        }

        // These listeners, on the dialog's own buttons, read the event info at click time, so later
        // presenter updates are picked up.
        view.findViewById<Button>(R.id.tickets_tickets_upgrade_tickets_button)?.setOnClickListener {
            val viewModel = presenter.eventInfo
            userDidPressActionButton(viewModel?.upgradeModule?.buttonTitle,
                viewModel?.upgradeModule?.callbackValue)
        }
        view.findViewById<Button>(R.id.tickets_tickets_sit_with_friends_button)?.setOnClickListener {
            val viewModel = presenter.eventInfo
            userDidPressActionButton(viewModel?.sitWithFriendsModule?.buttonTitle,
                viewModel?.sitWithFriendsModule?.callbackValue)
        }
        view.findViewById<Button>(R.id.tickets_tickets_not_going_button)?.setOnClickListener {
            val viewModel = presenter.eventInfo
            userDidPressActionButton(viewModel?.notGoingModule?.buttonTitle,
                viewModel?.notGoingModule?.callbackValue)
        }
        view.findViewById<Button>(R.id.tickets_experience_action_cancel)?.setOnClickListener {
            experienceAlertDialog?.dismiss()
        }
    }

    override fun updateExperienceActionSheet(
        canUpgrade: Boolean,
        canSitWithFriends: Boolean,
        canNotGoing: Boolean
    ) {
        // Posted to the handler, so it does nothing after onDestroyView. These buttons are in the
        // screen layout, not in the dialog that showExperienceButtonBar inflates.
        handler?.post {
            upgradeTicketsButton.visibility = if (canUpgrade) View.VISIBLE else View.GONE
            sitWithFriendsButton.visibility = if (canSitWithFriends) View.VISIBLE else View.GONE
            notGoingButton.visibility = if (canNotGoing) View.VISIBLE else View.GONE
        }
    }

    fun showModule(
        availableTo: AvailableTo?,
        notAvailableTo: NotAvailableTo?,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>
    ): Boolean {
        // With no criteria the module is shown, and with no tickets it is hidden. Otherwise the
        // first ticket that hits an exclusion hides it at once, and the first that passes every
        // inclusion shows it. For example, with only notAvailableTo set, the first ticket that is
        // not excluded shows the module.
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
        // A new refund dialog is created on each call. Its sell button, progress bar and dynamic
        // actions layout are stored, so later progress and action updates reach this dialog.
        val builder = AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
        val refundBinding = TicketsActionButtonsRefundActionsBinding.inflate(layoutInflater)
        builder.setView(refundBinding.root)
        val dlg = builder.create()
        refundAlertDialog = dlg
        dlg?.apply {
            show()
        }

        refundBinding.apply {
            ticketsBtnSellAction.run {
                refundBarSellButton = this
                setOnClickListener {
                    val eventInfo = presenter.eventInfo
                    userDidPressActionButton(eventInfo?.refundBarAction?.buttonTitle,
                        eventInfo?.refundBarAction?.callbackValue)
                }
            }

            // The sell button is enabled only when the presenter reports saleable tickets.
            refundBarSellButton?.isEnabled = presenter.hasSaleableTickets()

            sellActionProgressBar = ticketsBtnSellActionProgress

            ticketsRefundActionCancel.setOnClickListener {
                refundAlertDialog?.dismiss()
            }
            dynamicActionsLayout = ticketsLlDynamicActions
        }
    }

    override fun setTicketCardHeight(size: Float) {
        val layoutParams = ticketsViewPager.layoutParams
        // The height is the screen height in pixels minus size converted from dp. For example,
        // 2400 px and 224 dp at density 3 give 1728 px.
        layoutParams.height =
            (resources.displayMetrics.heightPixels - requireContext().dpToPx(size)).roundToInt()
        ticketsViewPager.layoutParams = layoutParams
    }

    override fun setTicketsLoading(isLoading: Boolean) {
        // The presenter and the adapter are kept in step so the pages share the same loading flag.
        presenter.setTicketsLoading(isLoading)
        adapter.setTicketsLoading(isLoading, requireContext())
    }

    override fun setTransferButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setSendTicketsState(enabled)

        // A transfer jump from the arguments starts once, when the send button first becomes
        // enabled.
        if (enabled && actionType === ActionType.transfer) {
            presenter.startTransfer()
            actionType = ActionType.view
        }

        val eventTicketsInterface = activity as? EventTicketsInterface
        val addToPhoneBannerDisplayed = eventTicketsInterface?.isAddToPhoneBannerDisplayed() ?: false
        handler?.let {
            // The popup is scheduled 300 ms later only when sending is enabled, there is more than
            // one ticket page, it has not been seen, and no add-to-phone banner shows. The earlier
            // message is removed first so there is never more than one pending.
            if (enabled && adapter.getCount() > 1 && !isSendPopupShown && !addToPhoneBannerDisplayed) {
                it.removeMessages(SHOW_SEND_POPUP)
                it.sendMessageDelayed(Message.obtain(handler, SHOW_SEND_POPUP), SHOW_POPUP_THRESHOLD.toLong())
            } else {
                it.removeMessages(SHOW_SEND_POPUP)
            }
        }
    }

    override fun setResaleButtonProgress(isLoading: Boolean) {
        sendSellButtonsModule?.setResaleButtonProgress(isLoading)
    }

    override fun setResaleActionButtonProgress(isLoading: Boolean) {
        refundBarSellButton?.apply sellButton@{
            sellActionProgressBar?.apply {
                // While loading, the sell label is cleared and the progress bar shows; afterwards
                // the label comes back and the bar is gone.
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

        // A sell jump from the arguments starts resale once, when the sell button first becomes
        // enabled.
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

    override fun setupSeatGeekSellButton(url: String) {
        // The sell action opens the URL through any app that handles ACTION_VIEW.
        sendSellButtonsModule?.setupSellForSeatgeek {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun showCannotTransferResaleLabel(includeF2FTicket: Boolean,
        transferEnabled: Boolean,
        resaleEnabled: Boolean) {
        // The label shows only when face-to-face tickets are included. Both blocked shows the
        // combined text, then transfer blocked, then resale blocked; with both allowed it is
        // hidden.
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

    override fun startNAMResale(eventId: String, eventSource: EventSource) {
        // Both NAM pages launch through the result launcher, so an OK result refreshes the
        // tickets; with no send/sell module nothing opens.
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
        // The dialog's buttons go to onHealthCheckDialogButton, and the more-info analytics event
        // is sent when the dialog opens.
        DialogUtils.showHealthCheckDialog(requireContext(), healthCheck) { dialog, which ->
            onHealthCheckDialogButton(healthCheck, dialog, which)
        }
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK.actionName
            )
        )
    }
}
