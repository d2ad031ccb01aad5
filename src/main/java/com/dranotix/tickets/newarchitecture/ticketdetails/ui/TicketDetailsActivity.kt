/*
 * Shows one event's ticket details in a Compose screen that cannot be captured, and also completes
 * a Google account binding when the screen is reopened by a VIEW deep link. On a normal launch the
 * event comes from the "selected_event" intent extra. On a deep link it is looked up in the cached
 * event list, using an id saved in the activity's preferences. A successful binding, reported
 * through the observed GoogleBindingModel response, opens the wallet URL in a VIEW intent. In
 * onCreate the binding model must exist before checkEventInfoBundle, which must run before the
 * wallet URL is computed, because it sets eventId.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.time.CalriVexClock
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.GoogleAccountBindingError
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.safetix.GoogleBindingModel
import com.dranotix.tickets.safetix.GoogleBindingRepository
import com.dranotix.tickets.safetix.GoogleBindingService
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.handleProcessDeathIfNeeded
import com.dranotix.tickets.util.persistEventId
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class TicketDetailsActivity : AppCompatActivity(), TicketsSdkKoinComponent {

    /**
     * The delegate is lazy, so these parameters are read on first access inside the coroutine in
     * onCreate. By then eventInfo may already have been replaced by the cached event from a deep
     * link.
     */
    private val viewModel: TicketDetailsViewModel by viewModel {
        parametersOf(eventInfo, this.isNfcSupported)
    }

    private var eventInfo: TmxEventListModel.EventInfo? = null
    private var eventIdType: TicketsSDKSingleton.EventIdType? = null

    /**
     * This is built during construction, before onCreate runs, so it captures the tokens and
     * member emails stored at that moment.
     */
    val viewModelFactory: GoogleBindingModel.Factory = getViewModelFactoryV2()
    private lateinit var googleBindingModel: GoogleBindingModel

    private var saveToPayUrl: String? = null

    /**
     * This stays empty unless a deep link replaces it, so getAndroidWalletUrl and the barcode
     * analytics then receive an empty id.
     */
    private var eventId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this returns true, onCreate stops before any content, binding model or observer is
        // set up.
        if (handleProcessDeathIfNeeded(savedInstanceState)) return

        // FLAG_SECURE blocks screenshots and hides the screen contents in the recent-apps view.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )

        val cls: Class<TmxEventListModel.EventInfo> = TmxEventListModel.EventInfo::class.java
        // From API 33 the typed getParcelableExtra is used; older versions use the untyped call
        // plus a safe cast, which yields null when the extra has a different type.
        eventInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                "selected_event",
                cls
            ) else intent.getParcelableExtra<Parcelable>("selected_event") as? TmxEventListModel.EventInfo

        val answer: Bundle? = getIntent().extras

        googleBindingModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        ).get(GoogleBindingModel::class)

        // This may call completeGoogleBinding, so it needs googleBindingModel, and it sets the
        // eventId that the next line reads.
        checkEventInfoBundle()

        saveToPayUrl = googleBindingModel.getAndroidWalletUrl(applicationContext, eventId ?: "")

        // LiveData hands the latest value to an observer once the activity is started, so a
        // binding result posted before this registration is still delivered.
        observeGoogleBindingResponse()

        // With no extras these are null and fall back below to position 0, false flags and an
        // empty ticket string.
        val ticketPosition = answer?.getInt("ticket_position", 0)
        val filterForSuperbowlOnly = answer?.getBoolean("filter_for_superbowl_only", false)
        val eventTickets = answer?.getString("event_tickets") ?: ""
        val shouldUseDependentMessage = answer?.getBoolean("should_use_dependent_message", false)

        val isNfcSupported = this.isNfcSupported

        // Both intents run in order in one coroutine, so the event and ticket position are set
        // before the details load.
        lifecycleScope.launch {
            viewModel.invoke(TicketDetailsViewModel.Intent.SetEventInfo(eventInfo, ticketPosition ?: 0, shouldUseDependentMessage ?: false))
            viewModel.invoke(TicketDetailsViewModel.Intent.LoadTicketDetails(isNfcSupported, filterForSuperbowlOnly ?: false, eventTickets))
        }

        setContent {
            TicketsSDKTheme {
                TicketDetailsScaffold(::finish)
            }
        }
    }

    // Handles the deep link that returns from the Google account binding flow
    private fun checkEventInfoBundle() {
        val action = intent?.action
        val data = intent?.data

        // The nullable String.equals returns false for a null action, so an intent without an
        // action takes the normal persistEventId path.
        if (action.equals(Intent.ACTION_VIEW, ignoreCase = true) && data != null) {
            // If no activity is found, the method returns without changing eventId or eventInfo
            // and without persisting anything.
            val sharedPreferences = getActivity()?.getPreferences(MODE_PRIVATE) ?: return
            // A missing key gives an empty id, which checkEvent and checkOrders then compare
            // against every cached event.
            eventId =
                sharedPreferences.getString("JUMPTOEVENT_search_string", "")
            // With any, the cache lookup accepts a match on either an event id or an order id.
            eventIdType = TicketsSDKSingleton.EventIdType.any
            eventInfo = getEventFromCache()

            val path = data.path ?: ""

            // This is a substring match on the whole path, so any path containing "success", such
            // as "/binding/success", is handled here.
            if (path.contains("success")) {
                val googleIdToken = data.getQueryParameter("token")

                if (googleIdToken != null) {
                    // The source is null when the event was not found in the cache, so binding is
                    // only logged as impossible.
                    val source = eventInfo?.mSource?.toAuthSource()
                    if (source != null) {
                        googleBindingModel.completeGoogleBinding(source, googleIdToken)
                    } else {
                        Log.e(EventTicketsView.TAG, "Unable to perform Google binding, authSource is null")
                    }
                } else {
                    Toast.makeText(this@TicketDetailsActivity, "Unexpected Error", Toast.LENGTH_SHORT)
                        .show()
                }
            } else if (path.contains("failure")) {
                Toast.makeText(
                    this@TicketDetailsActivity,
                    "There was an error retrieving google id token",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(this@TicketDetailsActivity, "Unexpected Error", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            persistEventId(eventInfo)
        }
    }

    private fun getEventFromCache(): TmxEventListModel.EventInfo? {
        val koin: Koin = TicketsSdkKoinContext.getKoin()
        val tmxListDataStorage: TmxListDataStorage<TmxEventListResponseBody.TmEvent> = koin.get()

        val listCachedResult =
            tmxListDataStorage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
        // This class sets eventIdType only to any, immediately before calling this method.
        val eventIdType: TicketsSDKSingleton.EventIdType = this.eventIdType ?: return null

        val eventFinderFunction: (TmxEventListResponseBody.TmEvent) -> Boolean = when (eventIdType) {
            TicketsSDKSingleton.EventIdType.event -> ::checkEvent
            TicketsSDKSingleton.EventIdType.order -> ::checkOrders
            TicketsSDKSingleton.EventIdType.any -> { eventItem ->
                checkEvent(eventItem) || checkOrders(eventItem)
            }
        }

        // The first cached event that matches wins. For example, an eventId of "abc" matches a
        // host event id of "ABC", because case is ignored. A null cache gives null.
        val foundEvent = listCachedResult?.firstOrNull(eventFinderFunction)

        return foundEvent?.let {
            TmxEventListModel.EventInfo.fromTmEvent(it)
        }
    }

    private fun checkEvent(eventItem: TmxEventListResponseBody.TmEvent): Boolean {
        val eId = eventId
        // Each of the four ids is compared with the nullable equals, so a null id on the event
        // simply fails to match.
        return eventItem.mHostEventId.equals(eId, ignoreCase = true) ||
                eventItem.mGlobalEventId.equals(eId, ignoreCase = true) ||
                eventItem.tapEventId.equals(eId, ignoreCase = true) ||
                eventItem.mArchticsEventCode.equals(eId, ignoreCase = true)
    }

    private fun checkOrders(eventItem: TmxEventListResponseBody.TmEvent): Boolean {
        // A null or empty order list counts as no match.
        val orders = eventItem.hostOrders ?: return false
        if (orders.isEmpty()) {
            return false
        }

        return orders.any { ho ->
            ho.mOrderId.equals(eventId, ignoreCase = true) ||
                    ho.mLegacyOrderId.equals(eventId, ignoreCase = true) ||
                    ho.mDisplayOrderId.equals(eventId, ignoreCase = true)
        }
    }

    private fun getViewModelFactoryV2(): GoogleBindingModel.Factory {
        val tokenManager = TokenManager.getInstance()
        val userInfoManager = UserInfoManager.getInstance()

        // A missing member email for either backend is passed as an empty string.
        val data = SessionInterceptor.Data(
            tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
            tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
            userInfoManager.memberId,
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email
                ?: "",
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email
                ?: ""
        )

        val service = ConfigManager
            .getInstance()
            .configurationWrapper
            .getRetrofit(this, data)
            .create(GoogleBindingService::class.java)

        // The factory wraps this single pre-built model, so the provider in onCreate returns that
        // instance.
        val repository = GoogleBindingRepository(service)
        val model = GoogleBindingModel(repository)
        return GoogleBindingModel.Factory(model)
    }

    private fun observeGoogleBindingResponse() {
        // The observer is tied to this activity's lifecycle and is removed when it is destroyed.
        googleBindingModel.response.observe(this) { result ->
            when (result) {
                is BaseResult.SpecificError -> {
                    // Other specific errors show nothing.
                    if (result.error is GoogleAccountBindingError.IdBoundToAnotherAccount) {
                        Toast.makeText(
                            this@TicketDetailsActivity,
                            R.string.google_binding_error_message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                is BaseResult.Success -> {
                    // Only a value equal to "OK", ignoring case, leads to the wallet. Any other
                    // success value is ignored.
                    if (result.value.equals("OK", ignoreCase = true)) {
                        // This uses the URL computed in onCreate from the eventId as it was at
                        // that time.
                        val wallet = saveToAndroidPay(eventId, saveToPayUrl)
                        if (wallet != null) {
                            startActivity(wallet)
                        } else {
                            Toast.makeText(
                                this@TicketDetailsActivity,
                                "Google Wallet error",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                is BaseResult.GenericError, is BaseResult.NetworkError -> {
                    Log.d("OrdersActivity", "add to wallet generic error")
                }
            }
        }
    }

    private fun saveToAndroidPay(eventId: String?, androidPayUrl: String?): Intent? {
        // A null URL yields no intent, and the caller shows the "Google Wallet error" toast.
        // Wallet tracking runs only when the URL exists and eventId is not null, which includes
        // the empty default.
        if (androidPayUrl == null) return null
        eventId?.let {
            TmxProxyAnalyticsApi.getInstance().trackWallet(it)
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(androidPayUrl)
        return intent
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after onCreate, so the clock is
        // synced each time the screen returns to the foreground.
        CalriVexClock.getInstance(this).syncTime()
        sendAnalyticsBarcodeShowed()
    }

    /**
     * The event id sent may be the empty default on launches that were not deep links.
     */
    private fun sendAnalyticsBarcodeShowed() {
        val handler = UserAnalyticsDelegate.handler
        handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.actionName,
                Bundle().apply { putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, eventId) }
            )
        )
    }
}
