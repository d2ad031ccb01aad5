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
import com.dranotix.tickets.toCMSOrder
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
import org.koin.java.KoinJavaComponent.get

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, TmxCancelResaleListener,
    ModuleBaseDelegate, TmxCreateTransferListener, TicketsSdkKoinComponent {

    private val psdkBridge: PsdkBridge by inject()
    private val dataFile: DataFile by inject()
    private val model: TmxTicketsPagerContract.Model by inject { parametersOf(this) }
    private val presenter: TmxTicketsPagerContract.Presenter by inject { parametersOf(this, model) }

    private lateinit var moduleAnalytics: ModuleViewAnalytics

    /**
     * requireView() throws if this is first read before the view exists or after it is destroyed,
     * so only touch it while the view is alive.
     */
    private val ticketsScreenBinding: TicketsTicketsScreenBinding by lazy {
        TicketsTicketsScreenBinding.bind(requireView())
    }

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
        // Inflated with a null parent, so the root's XML layout params are dropped and the popup
        // size below decides the size.
        TicketsPopupWindowBinding.bind(requireActivity().layoutInflater.inflate(R.layout.tickets_popup_window, null))
    }

    private val ticketsViewPager: ViewPager by lazy {
        ticketsScreenBinding.ticketsTicketsEventsContainer.ticketsViewPager
    }

    private val ticketsPageIndicator: PageIndicatorView by lazy {
        ticketsScreenBinding.ticketsTicketsEventsContainer.ticketsPageIndicator
    }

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

    private val requestTicketsCallback: RequestTickets by lazy {
        weak(this)
    }
    private val popupWindow: PopupWindow by lazy {
        // The last argument makes the popup focusable, so it takes key events such as back while
        // shown.
        PopupWindow(popupWindowBinding.root, AbsListView.LayoutParams.WRAP_CONTENT,
            AbsListView.LayoutParams.WRAP_CONTENT, true)
    }
    private val progressDialog: ProgressDialog by lazy { viewModel.showProgressView(requireContext(), TmxTicketsPagerView.TAG) }
    /**
     * requireArguments() throws when the fragment has no arguments; a missing key reads as false.
     */
    private val isHostEvent: Boolean by lazy { requireArguments().getBoolean(RequestConfig.IS_HOST_EVENT) }
    private val isMicroflexEvent: Boolean by lazy { requireArguments().getBoolean(RequestConfig.IS_MICROFLEX) }
    private val isArchticEvent: Boolean? by lazy { viewModel.getArchticEventKey() }

    /**
     * The handler reaches the fragment only through a weak reference, so queued popup messages
     * don't keep a destroyed fragment in memory.
     */
    private var handler: Handler = Companion.PopupHandler(WeakReference(this))

    private val ticketsTransferResaleDisabledTextView: Button by lazy {
        ticketsScreenBinding.ticketsTicketsEventsContainer.ticketsTicketsTransferResaleDisabledTextView
    }
    private val healthCheckMoreInfoTextView: TextView by lazy {
        healthCheckRow.healthCheckText
    }

    private val adapter by lazy {
        // Pages start empty and are filled later; childFragmentManager scopes the page fragments
        // to this fragment's lifecycle.
        TmxTicketsPagerAdapter(childFragmentManager, emptyList(), this.presenter.getEventInfo(),
            true, requireArguments().getBoolean(DID_DEVICE_BINDING_FAIL_DUE_TO_TOO_MANY_DEVICE_BINDINGS_KEY))
    }

    private val contextMenuListener: WeakReference<SDKTicketingPresentationContextItemClickListener> by lazy {
        SDKTicketingPresentationContextMenuHandler.weakRegister()
    }

    private val configManager: TmxConfigManager by lazy { get(TmxConfigManager::class.java) }

    private var activeModules: MutableList<CMSModule> = arrayListOf()
    private var isSendPopupShown = false
    private var experienceAlertDialog: AlertDialog? = null
    private var refundAlertDialog: AlertDialog? = null

    private val internalModuleContainer: LinearLayout by lazy {
        ticketsScreenBinding.ticketsTicketsInternalModuleContainer
    }
    private val sportsXRModule: SportsXRModule? by lazy { SportsXRModule(requireContext()) }
    private var moreTicketActionsModule: MoreTicketActionsModule? = null
    private lateinit var sendSellButtonsModule: ModuleSendSellButtons
    private var experienceButton: MenuItem? = null
    private var dynamicActionsLayout: LinearLayout? = null
    private var refundBarSellButton: Button? = null
    private var sellActionProgressBar: ProgressBar? = null

    /**
     * Result launchers must be registered before the fragment is created, so this is set up as a
     * property initializer rather than in a lifecycle callback.
     */
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK triggers a refresh; a cancelled or failed activity leaves the
                // current tickets on screen.
                requestTicketsCallback.refreshTicketsView()
            }
        }

    /**
     * Also registered at construction; the first lambda gets the verified token, the second runs
     * when MFA is cancelled.
     */
    private val transferMFALauncher = MFAActivityResultLauncher(this, { mfaToken: String ->
        presenter.onTransferMFAVerified(mfaToken)
    }, {
        presenter.onTransferMFACancelled()
    })

    private val connectionChangeReceiver by lazy { ConnectionChangeReceiver(this) }

    private val viewModel: TmxTicketsPagerViewModel by viewModel()
    private val cancelTransferViewModel: CancelTransferViewModel by activityViewModel()
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase by inject()
    private val ordersButtonHandler: OrdersButtonHandler by lazy { OrdersButtonHandler(this) }
    private val eventTicketsViewModel: EventTicketsViewModel by activityViewModel()

    companion object {
        private const val TAG = "TmxTicketsPagerView"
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
        private const val PAGER_VIEW_PAGE_MARGIN = 8f

        private const val SHOW_SEND_POPUP = 1
        private const val SHOW_POPUP_THRESHOLD = 300

        private const val POPUP_WINDOW_POSITION_X_OFFSET = 6f
        private const val POPUP_WINDOW_POSITION_Y_OFFSET = 4f

        // bundle key to get transferable tickets from bundle
        private const val TRANSFERABLE_TICKETS_BUNDLE_KEY = "transferable_tickets"
    }

    /**
     * Callbacks the pager pages use to report page changes and ask this screen to reload or start
     * cancelling a posting.
     */
    interface RequestTickets {
        fun onTicketsChanged(curPage: Int, hasLoaded: Boolean)
        fun refreshTicketsView()
        fun onCancelPostingStarted(mPostingId: String)
    }

    // region: Transfer Actions
    private val transferRequestManager: TransferRequestManager by inject()
    private val senderNavigationManager: SenderNavigationManager by inject()

    private var actionType: TicketsSDKSingleton.ActionType? = null
    // Tickets being transferred, paired with the initiate-transfer response for them.
    private var currentlyTransferringTicketsAndData: Pair<List<TmxEventTicketsResponseBody.EventTicket>, TmxInitiateTransferResponseBody>? = null
    // endregion

    @Composable
    fun ShowPrebuiltModule(context: Context, prebuilt: CMSModule.Prebuilt, order: TicketsModuleDelegate.Order) {
        CMSPrebuiltView(context, prebuilt, order.toCMSOrder(), intentActivityResultLauncher, null, this)
    }

    /**
     * Shows host-supplied custom modules; with no module delegate set, the external container's
     * visibility is left unchanged.
     */
    fun addCustomModulesLocallyImplemented() {
        val ticketsTicketsExternalModuleContainer = ticketsScreenBinding.ticketsTicketsExternalModuleContainer
        val orderDataList = presenter.getOrderDataList()
        val presenceOrder = getPresenceOrder(orderDataList)
        // Read once into a local so the null check and the later call see the same delegate and
        // the value can be smart-cast.
        val moduleDelegate = TicketsSDKSingleton.moduleDelegate
        if (moduleDelegate != null) {
            ticketsTicketsExternalModuleContainer.visibility = View.VISIBLE
            // Tied to viewLifecycleOwner so the observer stops when the view is destroyed and
            // doesn't touch a dead container.
            moduleDelegate.getCustomModulesLiveData(presenceOrder).observe(viewLifecycleOwner) { tsdkModules ->
                ticketsTicketsExternalModuleContainer.removeAllViews()
                for (module in tsdkModules) {
                    // Modules that can't be turned into a view are skipped instead of stopping the
                    // loop.
                    val moduleBase = toModuleBase(module) ?: continue
                    moduleBase.setListener(this)
                    // Modules covering several orders need per-order listeners
                    val filteredOrders = filterOrders(module, orderDataList)
                    // With zero or one matching order, the single listener set above is enough.
                    if (filteredOrders.size > 1) {
                        setListeners(moduleBase, filteredOrders)
                    }
                    ticketsTicketsExternalModuleContainer.addView(moduleBase)
                }
            }
        }
    }
}
