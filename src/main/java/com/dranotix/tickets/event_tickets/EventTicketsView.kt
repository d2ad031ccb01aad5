/*
 * Shows the tickets for one event in this activity, picking the event from the launching intent in
 * one of three ways: a Google sign-in return link, a jump-to-event or jump-to-order request with
 * an id and an id type, or a parcelled EventInfo extra. A known EventInfo is passed to the view
 * model as SelectEvent. When the id is not found in the cached event list, the list is fetched
 * with this activity as the listener, and onResponse or onError retry on a timer before reporting
 * the outcome to JumpToOrderEventDelegate and finishing. Google Wallet saving goes through
 * GoogleBindingModel and a wallet URL held in saveToPayUrl, and a package-install receiver retries
 * opening that URL. The fields eventId, eventIdType, eventInfo, saveToPayUrl and
 * mNumOfEventListInquiry are shared by all of these paths.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListRepoImpl
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.GoogleAccountBindingError
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.safetix.GoogleBindingModel
import com.dranotix.tickets.safetix.GoogleBindingRepository
import com.dranotix.tickets.safetix.GoogleBindingService
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.EventIdType
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.persistEventId
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

internal class EventTicketsView :
    TmxBaseActivity(),
    TmxSingleTicketView.AndroidPayCallback,
    TmxNetworkRequestListener,
    TicketsSdkKoinComponent {

    companion object {
        /**
         * onResponse and onError compare the fetch count against this ceiling, so a lookup makes
         * at most four fetches before it gives up.
         */
        const val MAX_NUMBER_OF_RETRYS = 3
        /**
         * Used only in the retry delay: the delay shrinks as the fetch count gets closer to this
         * value.
         */
        const val MAX_NUMBER_OF_SUCCESS_RETRYS = 3
        private const val GOOGLE_PAY_INSTALLED_PACKAGE = "package:com.google.android.apps.nbu.paisa.user"

        val TAG: String = javaClass.name

        const val REQUEST_VIEW_BARCODES = 2001
    }

    private val eventTicketsViewModel by viewModel<EventTicketsViewModel>()

    private val eventListRepo by inject<TmxEventListRepoImpl>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val configManager by inject<ConfigManager>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Bound to the main looper, so delayed retries of fetchEvents run on the UI thread, and
     * onDestroy clears them.
     */
    private var handler = Handler(Looper.getMainLooper())

    private val binding by lazy {
        TicketsActivityEventTicketsBinding.inflate(layoutInflater)
    }

    override val toolbar: MaterialToolbar by lazy {
        binding.ticketsTbEventTickets
    }

    private val eventListDataStore: TmxListDataStorage<TmEvent>
            by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private var saveToPayUrl: String? = null

    private var eventTicket: EventTicket? = null

    /**
     * Counts every list fetch, including those started by binding errors and by a cancelled wallet
     * screen, not only retries.
     */
    private var mNumOfEventListInquiry = 0

    /**
     * Handles package installs: if the installed package matches GOOGLE_PAY_INSTALLED_PACKAGE, it
     * reopens the wallet URL saved by onSaveToPhoteTapped, using the ticket stored there for
     * analytics.
     */
    private val gPayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            val data = intent?.data

            if (action == null || data == null) return
            // Both values are Uri objects, so the match is on the full "package:" URI that the
            // system puts in the install broadcast.
            if (action == Intent.ACTION_PACKAGE_ADDED && data == Uri.parse(
                    GOOGLE_PAY_INSTALLED_PACKAGE
                )
            ) {
                if (saveToPayUrl.isNullOrEmpty()) {
                    Toast.makeText(context, "Google Wallet error", Toast.LENGTH_SHORT).show()
                } else {
                    saveToAndroidPay(eventTicket?.eventId, saveToPayUrl)?.let {
                        startActivity(it)
                    }
                }
            }
        }
    }

    /**
     * Registered in a field initializer so that it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val startForResultBinding =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                fetchEvents()
            }
        }

    /**
     * These three fields are filled by checkEventInfoBundle, getEventId or the list callbacks, and
     * are read by the matching helpers checkEvent, checkOrders and getEventFromCache.
     */
    private var eventId: String? = null
    private var eventIdType: EventIdType? = null
    private var eventInfo: EventInfo? = null

    // ----------------------------- googlePay binding -------------------------------
    private lateinit var googleBindingModel: GoogleBindingModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must run before checkEventInfoBundle, because a sign-in return link calls
        // startGoogleBinding right away, and that reads this lateinit model. If the store already
        // holds a GoogleBindingModel, the provider returns it and the factory is not used.
        googleBindingModel = ViewModelProvider(
            viewModelStore,
            getViewModelFactory(),
            defaultViewModelCreationExtras,
        )[GoogleBindingModel::class.java]

        registerGpayReceiver()

        checkEventInfoBundle()

        observeGoogleBindingResponse()

        // Runs after checkEventInfoBundle, so the layout choice sees any eventInfo taken from the
        // intent or the cache. An event found later by a fetch does not change the layout.
        setupView()

        binding.root.handleEdgeToEdge(binding.ticketsTbEventTickets)
    }

    private fun setupView() {
        val isUpsellFrontEndEnabled = configManager.upsellAddOnsEnabled
        val isAddOnsAvailableInEvent = eventInfo?.disableAddOns
        val isArchtics =
            eventInfo?.mSource?.toBackendName() == TMLoginApi.BackendName.ARCHTICS
        // Two tabs are shown when upsell add-ons are enabled and the event has disableAddOns equal
        // to false, or when the event's source is Archtics. Otherwise a single
        // EventTicketsListView is used. Example: with upsell enabled and disableAddOns null, a
        // non-Archtics event gets the single list.
        if (!((isUpsellFrontEndEnabled && isAddOnsAvailableInEvent == false) || isArchtics)) {
            binding.ticketsListTabLayout.visibility = View.GONE

            supportFragmentManager
                .beginTransaction()
                .add(binding.ticketsFragmentContainerView.id, EventTicketsListView())
                .commit()
        } else {
            binding.ticketsFragmentContainerView.visibility = View.GONE

            val adapter = EventTicketsPagerAdapter(
                supportFragmentManager,
                this.lifecycle,
            )
            // Disable swipe navigation between tabs
            binding.ticketsListPager.isUserInputEnabled = false
            binding.ticketsListPager.adapter = adapter
            binding.ticketsListTabLayout.visibility = View.VISIBLE
            binding.ticketsListTabLayout.setBackgroundColor(TicketsSDKSingleton.getClientColors().primary.toArgb())
            TabLayoutMediator(
                binding.ticketsListTabLayout,
                binding.ticketsListPager,
            ) { tab, position ->
                when (position) {
                    // Position 0 is the tickets tab, and every other position gets the add-ons
                    // label.
                    0 -> tab.text = getString(R.string.upsell_my_tickets)
                    else -> tab.text = getString(R.string.upsell_add_ons)
                }
            }.attach()
        }
    }

    /**
     * Builds a Retrofit client from the current session data. The binding service, repository and
     * model are created in advance, and the factory hands back that one instance.
     */
    private fun getViewModelFactory(): GoogleBindingModel.Factory {
        val sessionData = getSessionData()
        val retrofit = configManager.configurationWrapper.getRetrofit(
            this,
            sessionData,
        )
        val googleBindingService = retrofit.create(GoogleBindingService::class.java)!!
        val repository = GoogleBindingRepository(googleBindingService)
        val googleBindingModel = GoogleBindingModel(repository)
        return GoogleBindingModel.Factory(googleBindingModel)
    }

    /**
     * Gathers host and Archtics tokens and emails for the session interceptor. An email with no
     * stored member info becomes an empty string.
     */
    private fun getSessionData(): SessionInterceptor.Data {
        val tokenManager = TokenManager.getInstance()
        val userInfoManager = UserInfoManager.getInstance()
        val bearerToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
        val bearerTokenV1 =
            tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        val sourceId = userInfoManager.memberId
        val emailHost = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email ?: ""
        val emailV1 = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email ?: ""

        return SessionInterceptor.Data(
            hostToken = bearerToken,
            archticsToken = bearerTokenV1,
            memberId = sourceId,
            hostEmail = emailHost,
            archticsEmail = emailV1,
        )
    }

    private fun observeGoogleBindingResponse() {
        googleBindingModel.response.observe(this) {
            when (it) {
                is BaseResult.Success -> {
                    // Only a success value of "OK", in any case, opens the wallet. Any other
                    // success value does nothing.
                    if (it.value.equals("OK", ignoreCase = true)) {
                        val intent = saveToAndroidPay(eventId, saveToPayUrl)
                        if (intent != null) {
                            // Launched through the result launcher rather than startActivity, so
                            // that cancelling brings a refetch.
                            startForResultBinding.launch(intent)
                        } else {
                            Toast.makeText(this, "Google Wallet error", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
                is BaseResult.SpecificError -> {
                    // After a failed binding, the tickets are still shown: from the cached list if
                    // the id matches there, otherwise through a network fetch.
                    eventInfo = getEventFromCache()
                    if (eventInfo != null) {
                        loadData()
                    } else {
                        fetchEvents()
                    }

                    // Perform the following steps only if the error is of the specific type.
                    // Check if the error is because the user is trying to bind to another account
                    if (it.error is GoogleAccountBindingError.IdBoundToAnotherAccount) {
                        Toast.makeText(
                            this,
                            R.string.google_binding_error_message,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
                is BaseResult.GenericError, is BaseResult.NetworkError -> {
                    eventInfo = getEventFromCache()
                    if (eventInfo != null) {
                        loadData()
                    } else {
                        fetchEvents()
                    }
                }
            }
        }
    }

    /**
     * getEventId must run first, because it sets eventId and the id type "any" that
     * getEventFromCache needs. Without a type the cache lookup always returns null, and no auth
     * source is found.
     */
    private fun startGoogleBinding(googleToken: String) {
        getEventId()
        val eventInfo = getEventFromCache()
        val source = eventInfo?.mSource
        val authSource = source?.toAuthSource()
        if (authSource != null) {
            googleBindingModel.completeGoogleBinding(
                authSource,
                googleToken,
            )
        } else {
            Log.e(TAG, "Unable to perform Google binding, authSource is null")
        }
    }

    private fun getEventId() {
        // Reads the last jump-to-event search string from this activity's private preferences. A
        // missing key gives an empty string, and the type is always set to any.
        val sharedPref: SharedPreferences? = this.getActivity()?.getPreferences(Context.MODE_PRIVATE)
        if (sharedPref != null) {
            eventId = sharedPref.getString("JUMPTOEVENT_search_string", "")
            eventIdType = EventIdType.any
        }
    }

    /**
     * Scans the locally stored event list and returns the first event matching eventId under the
     * current eventIdType. It returns null when the type is unset, when no list is stored, or when
     * nothing matches.
     */
    private fun getEventFromCache(): EventInfo? {
        val ticketsList = eventListDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
        if (eventIdType != null && ticketsList != null) {
            for (eventItem in ticketsList) {
                val exists = when (eventIdType) {
                    EventIdType.event -> checkEvent(eventItem)
                    EventIdType.order -> checkOrders(eventItem)
                    EventIdType.any -> checkEvent(eventItem) || checkOrders(eventItem)
                    else -> false
                }
                if (exists) {
                    return EventInfo.fromTmEvent(eventItem)
                }
            }
            return null
        } else {
            return null
        }
    }

    /**
     * The URL is only stored here. It is opened later, when a binding success arrives or an
     * install broadcast is received.
     */
    private fun getAndroidWalletJwt(ticketId: String) {
        saveToPayUrl = googleBindingModel.getAndroidWalletUrl(applicationContext, ticketId)
    }

    private fun registerGpayReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        // Without the "package" data scheme, ACTION_PACKAGE_ADDED broadcasts would not match this
        // filter, because they carry a package URI.
        intentFilter.addDataScheme("package")
        registerReceiver(gPayReceiver, intentFilter)
    }

    /**
     * The count goes up on every call, which is what limits the retries in onResponse and onError.
     */
    private fun fetchEvents() {
        eventListRepo.getEventList(this)
        mNumOfEventListInquiry++
    }

    private fun checkEventInfoBundle() {
        // For a sign-in return link, the path decides the outcome: a path containing "success"
        // with a token query parameter starts binding; "success" with no token does nothing;
        // "failure" or any other path shows a toast.
        if (Intent.ACTION_VIEW.equals(intent?.action, true)) {
            observeTicketId()
            intent?.data?.let {
                if (!it.path.isNullOrEmpty() && it.path!!.contains("success")) {
                    val token = it.getQueryParameter("token")
                    token?.let { id -> startGoogleBinding(id) }
                } else if (!it.path.isNullOrEmpty() && it.path!!.contains("failure")) {
                    Toast.makeText(
                        this,
                        "There was an error retrieving google id token",
                        Toast.LENGTH_SHORT,
                    )
                        .show()
                } else {
                    Toast.makeText(this, "Unexpected Error", Toast.LENGTH_SHORT).show()
                }
            }
        } else if ("android.intent.action.VIEW_EVENT".equals(intent?.action, true)) {
            eventId = intent.getStringExtra("JUMPTOEVENT_search_string")
            // Example: an extra of "ORDER" selects EventIdType.order.
            eventIdType = intent.getStringExtra("JUMPTOEVENT_id_type")?.let { IdType ->
                // Matched to the constant names ignoring case; a blank or unknown value gives null.
                EventIdType.values().firstOrNull { it.name.equals(IdType, ignoreCase = true) }
            }
            val id = eventId

            // When the id is found in the cache, no fetch is made. When the id is blank, EMPTY_ID
            // is reported, but the activity stays open.
            if (!id.isNullOrBlank()) {
                eventInfo = getEventFromCache()
                if (eventInfo == null) {
                    fetchEvents()
                }
            } else {
                JumpToOrderEventDelegate.handler.sendResponseMessage(
                    JumpToOrderOrEventResult(
                        resultType = JumpToOrderOrEventResultType.EMPTY_ID,
                        result = "Event/Order id is empty",
                    ),
                )
            }
        } else {
            val bundle = intent.extras
            if (bundle != null) {
                // From API 33 the typed getParcelable overload is used; older versions use the
                // deprecated untyped call and a safe cast.
                eventInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(
                        "selected_event",
                        TmxEventListModel.EventInfo::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("selected_event") as? EventInfo
                }

                persistEventId(eventInfo)
            }
        }

        // Load the event into the view model
        eventInfo?.let {
            eventTicketsViewModel(EventTicketsViewModel.Intent.SelectEvent(it))
        }
    }

    private fun loadData() {
        eventInfo?.let {
            eventTicketsViewModel(EventTicketsViewModel.Intent.SelectEvent(it))
        }
    }

    /**
     * Each ticket id emitted by TicketGoogleBinding refreshes eventId from preferences and
     * computes the wallet URL for that ticket ahead of the binding result.
     */
    private fun observeTicketId() {
        TicketGoogleBinding.handler.getTicketId().observe(
            this,
            {
                getEventId()
                getAndroidWalletJwt(it!!)
            },
        )
    }

    /**
     * Matches when any of the event's host, global, tap or Archtics ids equals eventId, ignoring
     * case.
     */
    private fun checkEvent(eventItem: TmEvent): Boolean {
        return (
            eventItem.mHostEventId.equals(eventId, true) ||
                eventItem.mGlobalEventId.equals(eventId, true) ||
                eventItem.tapEventId.equals(eventId, true) ||
                eventItem.mArchticsEventCode.equals(eventId, true)
            )
    }

    /**
     * Matches when any host order's id, legacy id or display id equals eventId, ignoring case. A
     * null or empty order list is false.
     */
    private fun checkOrders(eventItem: TmEvent): Boolean {
        eventItem.hostOrders?.let { listOrders ->
            if (listOrders.isEmpty()) {
                return false
            }

            listOrders.forEach {
                if (it.mOrderId.equals(eventId, true) ||
                    it.mLegacyOrderId.equals(eventId, true) ||
                    it.mDisplayOrderId.equals(eventId, true)
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
        * Handle the fetched event response from tickets BE and determine if it's eligible
        * to launch the ticket details view on.
        */
    private fun handleResponse(response: String): EventInfo? {
        // Uses the same first-match rule as getEventFromCache, but on the freshly fetched JSON. An
        // unparsable body or an unset id type gives null.
        val responseBody = TmxEventListResponseBody.fromJson(response)
        val responseList = responseBody?.mEvents

        if (responseList != null) {
            for (eventItem in responseList) {
                val exists = when (eventIdType) {
                    EventIdType.event -> checkEvent(eventItem)
                    EventIdType.order -> checkOrders(eventItem)
                    EventIdType.any -> checkEvent(eventItem) || checkOrders(eventItem)
                    else -> false
                }
                if (exists) {
                    return EventInfo.fromTmEvent(eventItem)
                }
            }
            return null
        } else {
            return null
        }
    }

    private fun retryLoadEventList() {
        // The delay is (3 − fetch count) seconds, multiplied by 5. After the first fetch this is 2
        // s × 5 = 10 000 ms, after the second 5 000 ms, and after the third 0 ms. A retry only
        // happens while the count is at most 3, so the delay never goes negative.
        handler.postDelayed({ fetchEvents() }, TimeUnit.SECONDS.toMillis(
            (MAX_NUMBER_OF_SUCCESS_RETRYS - mNumOfEventListInquiry).toLong(),
        ) * 5)
    }

    override fun onSaveToPhoneTapped(
        eventTicket: TmxEventTicketsResponseBody.EventTicket,
        url: String,
    ) {
        // Stored so that gPayReceiver can retry with the same ticket and URL once the wallet app
        // is installed.
        this.eventTicket = eventTicket
        saveToPayUrl = url

        // Opened with plain startActivity, so cancelling this screen does not bring a refetch.
        saveToAndroidPay(eventTicket.eventId, saveToPayUrl)?.let {
            startActivity(it)
        } ?: run {
            Toast.makeText(this, "Google Wallet error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns null only for a null URL. An empty URL still gives an intent. The wallet analytics
     * event is tracked only when an event id is given.
     */
    private fun saveToAndroidPay(eventId: String?, saveToPayUrl: String?): Intent? {
        if (saveToPayUrl == null) {
            return null
        }

        eventId?.let {
            TmxProxyAnalyticsApi.getInstance().trackWallet(it)
        }

        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(saveToPayUrl)
        }
    }

    override fun onResponse(response: String?) {
        // A null response leaves eventInfo untouched, so an event already found earlier still
        // loads.
        response?.let {
            eventInfo = handleResponse(response)
        }
        if (eventInfo != null) {
            loadData()
        } else {
            // Example: a miss after the first, second and third fetch schedules another fetch. The
            // miss after the fourth fetch sends NOT_FOUND and closes the activity.
            if (mNumOfEventListInquiry <= MAX_NUMBER_OF_RETRYS) {
                retryLoadEventList()
                return
            }

            Log.e(TAG, "Could not find event / order.")

            JumpToOrderEventDelegate.handler.sendResponseMessage(
                JumpToOrderOrEventResult(
                    resultType = JumpToOrderOrEventResultType.NOT_FOUND,
                    result = "Could not find event / order.",
                ),
            )
            finish()
        }
    }

    override fun onError(
        statusCode: Int,
        error: String?,
    ) {
        // Errors share the retry budget with empty responses. Once it is used up, NETWORK_ERROR is
        // reported and the activity closes.
        if (mNumOfEventListInquiry <= MAX_NUMBER_OF_RETRYS) {
            retryLoadEventList()
            return
        }

        Log.e(TAG, "There is a failure due to an error response from the server in event info inquiry for JTO scenario.")

        JumpToOrderEventDelegate.handler.sendResponseMessage(
            JumpToOrderOrEventResult(
                resultType = JumpToOrderOrEventResultType.NETWORK_ERROR,
                result = "There is a failure due to an error response from the server in event info inquiry for JTO scenario.",
            ),
        )
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in onCreate, asks the view model to delete temporary
        // files, and drops any pending delayed fetch so that it cannot run after destruction.
        unregisterReceiver(gPayReceiver)
        eventTicketsViewModel(EventTicketsViewModel.Intent.DeleteTempFiles)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes this activity instead of navigating up.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
