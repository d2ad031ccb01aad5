/*
 * Shows the tickets of one event in a fragment and swaps a child fragment in one content container
 * between loading, error and ticket pager views. observeEventInfo, started from onViewCreated,
 * watches the activity-scoped view model's event info. Each new non-null value calls loadData,
 * which requests a fetch and starts observeTickets. observeTickets turns the view model's
 * ticketsResponse into the pager or an error view and reports the outcome to
 * JumpToOrderEventDelegate. Webview close, completed transfer cancellation, ticket changes,
 * cancelled postings and error retries all reload the same way: showLoadingView, then
 * fetchTickets.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsListBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.AppTransactionJSInterfaceFlow
import com.dranotix.tickets.util.CustomSnackbar
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.persistTicketId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

internal class EventTicketsListView :
    Fragment(),
    TmxTicketsPagerView.RequestTickets,
    TmxSingleTicketView.GoogleWalletCallback,
    EventTicketsInterface,
    TicketsSdkKoinComponent {

    /**
     * Replaced by a new pager fragment on each successful ticket load and null before the first
     * one; onActivityResult uses it to jump to a ticket position.
     */
    private var tmxTicketsPagerView: TmxTicketsPagerView? = null
    /**
     * Bound in onStart and unbound in onStop, so sign-in tabs are only opened while the fragment
     * is started.
     */
    private val googleSignInClient = GoogleSignInClient()
    /**
     * Set in onCreateView; displayAddToPhoneBanner reads it, which is safe because tickets only
     * load after the view exists.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private var errorBanner: TmxSnackbar? = null
    /**
     * Created in loadData once event info is non-null; until then the safe calls on it do nothing
     * and isAddToPhoneBannerDisplayed returns false.
     */
    private var addToPhoneBanner: AddToPhoneBanner? = null
    /**
     * Set to true by observeUpgrade and cleared by showUpgradesMessage, so the upgrade snackbar
     * appears once, after the next successful ticket load.
     */
    private var showUpgradesMessage = false
    /**
     * Order id from the launching intent; loadTicketDetails preselects the ticket whose mOrderId
     * equals it.
     */
    private var eventId: String? = null
    /**
     * Kept so observeTickets can cancel the previous collector; otherwise each new event info
     * would add another collector and every response would build the pager several times.
     */
    private var ticketsJob: Job? = null
    private var jumpToEventActionType: String = "view"

    /**
     * Activity-scoped, so its uiState is shared with the hosting activity; both event info and the
     * ticket response come from it.
     */
    private val viewModel by activityViewModel<EventTicketsViewModel>()

    /**
     * Inflated once per fragment instance with the fragment's own inflater, without a parent
     * container.
     */
    private val binding by lazy {
        TicketsActivityEventTicketsListBinding.inflate(layoutInflater)
    }

    // Observe Cancel Transfer Polling Events
    private val cancelTransferPollingViewModel by viewModel<CancelTransferPollingViewModel>()

    /**
     * Activity-scoped; this fragment pushes the ticket count and event data into it.
     */
    private val eventTicketsAddOnsViewModel: EventTicketsAddOnsViewModel by activityViewModel()

    /**
     * Preferences are read before the loading view is shown, so the lateinit field is ready before
     * any ticket response can display the banner.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        initSharedPreferences()
        showLoadingView()
        return binding.root
    }

    /**
     * Intent extras are read before the observers start, so eventId and the action type are set
     * when the first tickets arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventId = requireActivity().intent.getStringExtra("JUMPTOEVENT_search_string")
        jumpToEventActionType =
            requireActivity().intent.getStringExtra("JUMPTOEVENT_action_type") ?: "view"
        observeEventInfo()
        observeCancelTransferPolling()
        observeWebViewState()
        observeUpgrade()
    }

    /**
     * Height of the window's root layout minus the visible display frame, minus the status bar
     * when that resource exists; e.g. root 2000 px, visible frame 1200 px, status bar 60 px gives
     * 2000 − 1200 − 60 = 740.
     */
    override fun calcSoftKeyboardSize(): Int {
        val r = Rect()
        val activityRoot = requireActivity().window.decorView
        activityRoot.getWindowVisibleDisplayFrame(r)
        val heightDiff = (r.bottom - r.top)
        val estimatedKeyboardHeight = binding.ticketsClActivityTicketsRoot.height
        var result = estimatedKeyboardHeight - heightDiff
        // getIdentifier returns 0 when the resource is missing, and then no status bar height is
        // subtracted.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result -= resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    override fun isAddToPhoneBannerDisplayed(): Boolean {
        return addToPhoneBanner?.isDisplayed == true
    }

    /**
     * Persists the ticket id on the activity first, then opens the sign-in tab through the client
     * bound in onStart.
     */
    override fun launchSignInWithGoogle(androidWalletJwt: String, ticketId: String) {
        requireActivity().persistTicketId(ticketId)
        googleSignInClient.openTab(requireActivity())
    }

    override fun refreshTicketsView() {
        showLoadingView()
        fetchTickets()
    }

    /**
     * Collects only non-null responses. Per the argument order of wrap, the first lambda handles
     * failure and the second handles success. Both paths send a result to
     * JumpToOrderEventDelegate: NETWORK_ERROR on failure, SUCCESS after the pager and banner are
     * set up.
     */
    private fun observeTickets() {
        ticketsJob?.cancel()
        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed.
        ticketsJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .mapNotNull { it.ticketsResponse }
                .collect { either ->
                    either.wrap(
                        {
                            // The error screen is driven by the shared error LiveData that
                            // observeErrors subscribes to, not by the value carried in the failure
                            // branch.
                            observeErrors()
                            JumpToOrderEventDelegate.handler.sendResponseMessage(
                                JumpToOrderOrEventResult(
                                    JumpToOrderOrEventResultType.NETWORK_ERROR,
                                    "Something went wrong."
                                )
                            )
                        },
                        { tickets ->
                            eventTicketsAddOnsViewModel.invoke(
                                EventTicketsAddOnsViewModel.Intent.SetQuantity(tickets.ticketInfoList?.size ?: 0)
                            )
                            // Rebuilds the pager; the ticket count was sent to the add-ons view
                            // model just before, using 0 when the list is null.
                            loadTicketDetails(
                                eventInfo = tickets.eventInfo,
                                ticketInfoList = tickets.ticketInfoList,
                                resellableTickets = tickets.resealableTickets,
                                transferableTickets = tickets.transferableTickets,
                                ticketToSelect = tickets.ticketToSelect,
                                didDeviceBindingFailDueToTooManyBindings = tickets.didDeviceBindingFailDueToTooManyBindings
                            )
                            // Runs after the pager is replaced; the banner still checks its own
                            // conditions and daily limit.
                            displayAddToPhoneBanner(
                                getString(R.string.tickets_save_to_phone_banner_message),
                                tickets.ticketInfoList
                            )
                            JumpToOrderEventDelegate.handler.sendResponseMessage(
                                JumpToOrderOrEventResult(
                                    JumpToOrderOrEventResultType.SUCCESS,
                                    "Completed"
                                )
                            )
                        }
                    )
                }
        }
    }

    override fun onStart() {
        super.onStart()
        googleSignInClient.bind(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        googleSignInClient.unbind(requireActivity())
    }

    /**
     * Only an OK result for REQUEST_VIEW_BARCODES moves the pager, and only while it is attached;
     * a missing "ticket_infos" extra or missing data both go to position 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_VIEW_BARCODES && resultCode == Activity.RESULT_OK) {
            if (tmxTicketsPagerView?.isAdded == true) {
                val position = data?.getIntExtra("ticket_infos", 0) ?: 0
                tmxTicketsPagerView?.navigateTo(position)
            }
        }
    }

    /**
     * Reloads the whole ticket list.
     */
    override fun onCancelPostingStarted(mPostingId: String) {
        showLoadingView()
        fetchTickets()
    }

    /**
     * Any reported change reloads the full list from the view model.
     */
    override fun onTicketsChanged(curPostion: Int, hasLoaded: Boolean) {
        showLoadingView()
        fetchTickets()
    }

    private fun initSharedPreferences() {
        sharedPreferences = requireActivity().getSharedPreferences("EventTicketsView", Context.MODE_PRIVATE)
    }

    /**
     * Status 429 maps to TOO_MANY_REQUESTS_ERROR; every other code, including the default 0, maps
     * to GENERIC_ERROR. Retry shows the loading view, refetches and returns AfterAction.NONE.
     */
    private fun callFragmentError(statusCode: Int = 0, description: String = "") {
        val bundle = Bundle()
        val generalErrorState = if (statusCode == 429) {
            TmxNotificationInfoView.NotificationInfoState.TOO_MANY_REQUESTS_ERROR
        } else TmxNotificationInfoView.NotificationInfoState.GENERIC_ERROR

        bundle.putSerializable("notification_info_state_key", generalErrorState)
        bundle.putInt("statusCode", statusCode)
        bundle.putString("description", description)
        val tmxErrorView = TmxNotificationInfoView.newInstance(bundle)
        tmxErrorView.retryCallback = {
            showLoadingView()
            fetchTickets()
            TmxNotificationInfoView.AfterAction.NONE
        }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.tickets_fl_ticket_content, tmxErrorView, "ErrorView")
        // commitAllowingStateLoss lets this run even after the activity has saved state, where
        // commit would throw; the swap may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Skipped when the error banner is showing, the list is empty or null, or the first ticket has
     * no barcode, is from MICROFLEX, or the config is Clippers. Only the first ticket is checked.
     */
    private fun displayAddToPhoneBanner(message: String, tickets: List<EventTicket>?) {
        if (errorBanner?.isShown() == true) {
            return
        }
        if (tickets.isNullOrEmpty() || tickets.first().barcode == null ||
            tickets.first().source == EventSource.MICROFLEX ||
            ConfigManager.getInstance().isClippers()
        ) {
            return
        }
        val date = Date()
        val dateMillis = sharedPreferences.getLong("addToPhoneBannerDisplayedDate", 0)
        // Show the banner at most once a day
        if (dateMillis != 0L && date.time <= dateMillis + 86400000) {
            return
        }
        // The timestamp is saved before display, so a null addToPhoneBanner still uses up the day.
        val editor = sharedPreferences.edit()
        editor.putLong("addToPhoneBannerDisplayedDate", date.time)
        editor.apply()
        addToPhoneBanner?.display(message, true)
    }

    /**
     * Replaces whatever child is in the content container, whether pager or error view.
     */
    private fun showLoadingView() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.tickets_fl_ticket_content, TmxTicketsLoadingView.newInstance(), "LoadingView")
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Removing this owner's observers first keeps repeated failures from stacking observers, each
     * of which would open another error fragment.
     */
    private fun observeErrors() {
        val observer = Observer<ErrorResponse?> { error ->
            error?.let {
                // A null status code becomes 0 and so a generic error.
                callFragmentError(error.statusCode?.toInt() ?: 0, error.description ?: "")
                Log.e(TAG, error.description ?: "")
            }
        }
        HandlerErrorResponse.handlerError.getErrorResponse().removeObservers(viewLifecycleOwner)
        HandlerErrorResponse.handlerError.getErrorResponse().observe(viewLifecycleOwner, observer)
    }

    /**
     * Close triggers a full reload; Open is ignored.
     */
    private fun observeWebViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            WebViewStateFlow.webViewState.collectLatest { state ->
                when (state) {
                    WebViewState.Open -> {
                        // do nothing
                    }
                    WebViewState.Close -> refreshTicketsView()
                }
            }
        }
    }

    /**
     * Only true sets the flag; a false emission leaves it as it is.
     */
    private fun observeUpgrade() {
        viewLifecycleOwner.lifecycleScope.launch {
            AppTransactionJSInterfaceFlow.transactionEventState.collect { isOrderUpgraded ->
                if (isOrderUpgraded) {
                    showUpgradesMessage = true
                }
            }
        }
    }

    /**
     * distinctUntilChanged stops an unchanged event info from refetching. Each distinct value,
     * including null, also updates the add-ons data.
     */
    private fun observeEventInfo() {
        viewLifecycleOwner.lifecycleScope.launch {
            val loadDataFlow = viewModel.uiState.map { it.eventInfo }.distinctUntilChanged()
            loadDataFlow.collect { info: EventInfo? ->
                loadData(info)
                setEventTicketsAddOnsDataResult(info)
            }
        }
    }

    /**
     * With null info nothing is created or fetched. Each non-null info creates a new banner and
     * restarts the ticket collector.
     */
    private fun loadData(eventInfo: EventInfo?) {
        if (eventInfo == null) return
        addToPhoneBanner = binding.ticketsClActivityTicketsRoot.let { AddToPhoneBanner(it) }
        fetchTickets()
        observeTickets()
    }

    /**
     * Uses the fragment's lifecycle scope rather than the view's. take(1) reads the current event
     * info and completes, so each call sends exactly one FetchTickets, with NFC support read
     * through requireContext.
     */
    private fun fetchTickets() {
        lifecycleScope.launch {
            viewModel.uiState.map { it.eventInfo }
                .take(1)
                .collect {
                    // The current eventInfo from this flow sends one fetch, with the
                    // device's current NFC support.
                    viewModel.invoke(EventTicketsViewModel.Intent.FetchTickets(requireContext().isNfcSupported))
                }
        }
    }

    private fun loadTicketDetails(
        eventInfo: EventInfo?,
        ticketInfoList: List<EventTicket>?,
        resellableTickets: List<EventTicket>?,
        transferableTickets: List<EventTicket>?,
        ticketToSelect: EventTicket?,
        didDeviceBindingFailDueToTooManyBindings: Boolean
    ) {
        // Both lists are written to these files before the pager is built.
        PresenceSdkFileUtils.storeTicketList(ticketInfoList, "presence_sdk_tickets_for_barcode_view.ser")
        PresenceSdkFileUtils.storeTicketList(resellableTickets, "presence_sdk_tickets_store_for_resell_flow.ser")
        // A ticketToSelect from the response wins; otherwise this is the first ticket whose
        // mOrderId matches eventId, or null.
        val singleTicketSelected =
            eventId?.let { id ->
                ticketInfoList?.firstOrNull {
                    id == it.mOrderId
                }
            }

        // A null eventInfo returns before any pager is made, leaving the previous child fragment
        // in place and any pending upgrade message unshown.
        tmxTicketsPagerView = TmxTicketsPagerView.newInstance(
            eventInfo ?: return,
            didDeviceBindingFailDueToTooManyBindings,
            ticketToSelect ?: singleTicketSelected,
            jumpToEventActionType,
            transferableTickets ?: emptyList()
        ).also { fragment ->
            fragment?.let {
                val fragmentTransaction = childFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.tickets_fl_ticket_content, it, "TicketView")
                fragmentTransaction.commitAllowingStateLoss()
            }
        }
        if (showUpgradesMessage) {
            showUpgradesMessage()
        }
    }

    /**
     * Clears the flag and publishes false to the shared flow so the same upgrade event is not
     * shown again.
     */
    private fun showUpgradesMessage() {
        val snackBarCreator = CustomSnackbar(layoutInflater, binding.ticketsClActivityTicketsRoot)
        snackBarCreator.showSnackbar(getString(R.string.tickets_seat_upgrades_message))
        showUpgradesMessage = false
        lifecycleScope.launch {
            AppTransactionJSInterfaceFlow.orderUpgraded(false)
        }
    }

    /**
     * Only a COMPLETED cancellation reloads tickets; FAILED and ACCEPTED change nothing.
     */
    private fun observeCancelTransferPolling() {
        cancelTransferPollingViewModel.response.observe(viewLifecycleOwner) {
            when (it.transferStatus) {
                PollingTransferStatus.COMPLETED -> {
                    showLoadingView()
                    fetchTickets()
                }
                PollingTransferStatus.FAILED,
                PollingTransferStatus.ACCEPTED -> {}
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to move the pager.
         */
        const val REQUEST_VIEW_BARCODES: Int = 2001
        /**
         * Resolves to the companion's class name, which ends in "$Companion".
         */
        val TAG: String = Companion::class.java.name
    }

    /**
     * Falls back to "en_US" when the fragment has no context.
     */
    private fun setEventTicketsAddOnsDataResult(eventInfo: EventInfo?) {
        val languageKey = context?.let { LocaleHelper.getLocaleForWeb(it) } ?: "en_US"
        eventTicketsAddOnsViewModel.invoke(
            EventTicketsAddOnsViewModel.Intent.SetData(eventInfo.toAddOnsEventInfo(), languageKey)
        )
    }
}
