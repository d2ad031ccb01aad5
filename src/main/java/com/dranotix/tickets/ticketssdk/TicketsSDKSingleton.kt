package com.dranotix.tickets.ticketssdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.EventTicketsManager
import com.dranotix.tickets.EventsManager
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TicketsOrderDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.di.ticketsSdkModule
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListBusManagerImpl
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.event_tickets.modules.InvitesBusManagerImpl
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.core.ui.ClientColors
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import com.dranotix.tickets.orderupgrade.OrderUpgrade
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import androidx.compose.ui.graphics.Color
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/** Central entry point of the Tickets SDK.
 *
 * It provides methods to configure the SDK, manage user sessions (login/logout),
 * navigate to different screens within the SDK, and handle various SDK-specific features.
 */
public object TicketsSDKSingleton {
    /**
     * Defines the possible environments for the SDK.
     */
    public enum class SDKEnvironment {
        Production,
        Staging,
        StagingK8s,
        Preprod,
        QA,

        FastlyProduction,
        FastlyStaging,
        FastlyPreprod,
        FastlyQA,

        TeamProduction,
        TeamStaging,
        TeamPreprod,
        TeamQA
    }

    /**
     * Define the possible host environments for the SDK.
     *
     * @property US Represents the United States environment.
     * @property UK Represents the United Kingdom environment.
     */
    public enum class HostEnvironment {
       US,
       UK
    }

    /**
     * Defines the available web environments for the SDK.
     */
    public enum class WebEnvironment {
        Production,
        Staging,
        Preprod,
        Preprod2,
        Preprod3,
        QA,
        Alpha,
        Beta,
        AppDemo
    }

    /**
     * No replay and no buffer. Collectors that subscribe later miss earlier events, and an emit
     * waits until every current collector has received it.
     */
    internal val sessionExpiredMutableFlow = MutableSharedFlow<Unit>()

    /**
     * Held weakly, so the SDK does not keep the listener alive. Callers must expect get() to
     * return null once it has been collected.
     */
    public var contextMenuListener: WeakReference<ContextMenuListener>? = null
        get() {
            ensureInitialized()
            return field
        }

    public var logoutMenuItemCallback: (() -> Unit)? = null
        get() {
            ensureInitialized()
            return field
        }
        /**
         * Changed only through addLogoutMenuItemToEventsScreen(), which checks init first.
         */
        private set

    public var canShowHelp: Boolean = false
        get() {
            ensureInitialized()
            return field
        }

    /**
     * Java callers see the getter as isEnableHandleEdgeToEdge().
     */
    @get:JvmName("isEnableHandleEdgeToEdge")
    public var enableHandleEdgeToEdge: Boolean = true
        get() {
            ensureInitialized()
            return field
        }
        /**
         * Changed only through enableHandleEdgeToEdge(Boolean), which checks init first.
         */
        private set

    /**
     * Unlike the other properties, this and orderDelegate are not guarded by the init check.
     */
    public var moduleDelegate: TicketsModuleDelegate? = null

    public var orderDelegate: TicketsOrderDelegate? = null

    /**
     * Stays US until setEnvironment() is called.
     */
    var hostEnvironment: HostEnvironment = HostEnvironment.US

    private var ticketsSDKClient: TicketsSDKClient? = null
    private val mDoInvalidateServerCache = AtomicBoolean(false)
    private val TAG = TicketsSDKSingleton::class.java.name

    private var enableTMBrandedTicket: Boolean = false

    /**
     * The events list's and the invites' buses, shared by the screens until they are reset.
     */
    internal var eventListBusManager: EventListBusManager = EventListBusManagerImpl()
        private set
    internal var invitesBusManager: InvitesBusManager = InvitesBusManagerImpl()
        private set

    private var isInitialized = AtomicBoolean(false)
    /**
     * Initializes the SDK's internal dependency injection framework (Koin).
     * This method must be called before any other operations.
     */
    public fun init(application: Application) {
        // The flag is set only after the modules load, so if loading throws, every later call
        // still fails the check. The SDK's definitions are added once.
        TicketsSdkKoinContext.addModules(ticketsSdkModule)
        TicketsSdkKoinContext.loadModules(application)
        isInitialized.set(true)
    }

    private fun ensureInitialized() {
        // Throws IllegalStateException. Nearly every public member, including the property getters
        // below, calls this, so even default values cannot be read before init().
        check(isInitialized.get()) {
            "TicketsSDKSingleton.init() must be called before using the SDK. Typically, this should be done in your Application class's onCreate() method."
        }
    }

    /**
     * Sets the SDK environment and the host environment.
     */
    public fun setEnvironment(
        context: Context,
        env: SDKEnvironment,
        hostEnvironment: HostEnvironment
    ) {
        ensureInitialized()
        TicketsSDKSingleton.hostEnvironment = hostEnvironment
        TmxGlobalConstants.setEnvironment(env, hostEnvironment, context)
    }

    /**
     * Sets the web environment for the SDK.
     *
     * @param webEnv The desired [WebEnvironment] to use for web-based interactions (e.g., for webviews).
     */
    @Deprecated("This method is deprecated")
    public fun setWebEnvironment(webEnv: WebEnvironment) {
        ensureInitialized()
        TmxGlobalConstants.webEnvironment = webEnv
    }

    public suspend fun getDetails(): TMMemberInfo? {
        ensureInitialized()
        return ticketsSDKClient?.getDetails()
    }

    /**
     * Provides a list of TM or LN events for the current user
     *
     * Must be run in a coroutine.
     */
    public suspend fun getEvents(context: Context): Result<List<TmxEventListResponseBody.TmEvent>> {
        ensureInitialized()
        // Only TM or LN app configurations are served. Others get a failed Result instead of an
        // exception.
        if (!CommonUtils.checkIfTmApp(context) && !CommonUtils.checkIfLnApp(context)) {
            return Result.failure(Exception("getEvents not supported for this configuration"))
        }
        // The returned details are not used. With no client set, this call does nothing.
        getDetails()
        return TicketsSdkKoinContext.getKoin().get<EventsManager>().getEvents()
    }

    public fun getEventsFragment(context: Context): Fragment? {
        ensureInitialized()
        return ticketsSDKClient?.getEventsFragment()
    }

    /**
     * Returns the events fragment for the given member id, or null if no client is set.
     */
    public suspend fun getEventsFragmentByMemberId(memberId: String): Fragment? {
        ensureInitialized()
        return ticketsSDKClient?.getEventsFragmentByMemberId(memberId)
    }

    /**
     * Returns the login intent of the SDK client, or null if there is no client or no intent.
     */
    public fun getLoginIntent(
        activity: FragmentActivity,
        loginType: TMAuthentication.LoginType? = null
    ): Intent? {
        ensureInitialized()
        // Null when no client is set, in which case no extra is added.
        val loginIntent = ticketsSDKClient?.login(activity, loginType)
        loginIntent?.putExtra(
            "LOGIN_LANDING_PAGE_NAME_AND_VERSION",
            "Tickets v$versionNumber"
        )
        return loginIntent
    }

    /**
     * Retrieves the individual tickets of a specific order.
     *
     * Must be run in a coroutine.
     *
     * @param context An Android context.
     * @param orderId A ticket order id.
     * @param tmEvent The event of the order.
     */
    public suspend fun getOrderTickets(
        context: Context,
        orderId: String,
        tmEvent: TmxEventListResponseBody.TmEvent
    ): Result<List<TmxEventTicketsResponseBody.EventTicket>> {
        ensureInitialized()
        // Only TM or LN app configurations are served. Others get a failed Result instead of an
        // exception.
        if (!CommonUtils.checkIfTmApp(context) && !CommonUtils.checkIfLnApp(context)) {
            return Result.failure(Exception("getOrderTickets not supported for this configuration"))
        }
        // The returned details are not used. With no client set, this call does nothing.
        getDetails()
        return EventTicketsManager().getOrderTickets(context.applicationContext, tmEvent, orderId)
    }

    public fun getSessionExpiredDelegate(): Flow<Unit> {
        ensureInitialized()
        // Exposed read-only so callers can collect but never emit.
        return sessionExpiredMutableFlow.asSharedFlow()
    }

    public fun getTMAuthentication(): TMAuthentication? {
        ensureInitialized()
        return ticketsSDKClient?.tmAuthentication
    }

    /**
     * Opens the tickets screen for the given event or order id.
     */
    public fun jumpToOrderOrEvent(context: Context, eventId: String) {
        ensureInitialized()
        // The id type is not known here, so any is assumed.
        jumpToOrderOrEvent(context, eventId, EventIdType.any)
    }

    public suspend fun logout(listener: (() -> Unit)? = null) {
        ensureInitialized()
        ticketsSDKClient?.logout(listener)
    }

    /**
     * Opens the tickets screen for the given event or order id and performs the given action there.
     */
    public fun jumpToOrderOrEvent(context: Context, eventId: String?, actionType: ActionType) {
        ensureInitialized()
        // A missing events fragment is only logged; the screen is still launched.
        if (getEventsFragment(context) == null) {
            Log.i(
                TAG,
                "jumpToOrder but SDK is not started! It could be that JTO from Experience flow."
            )
        }
        Log.d(TAG, "jumpToOrder launched")

        // Set before the screen opens so that the next needInvalidateCache() call reports true.
        TicketsSDKSingleton.mDoInvalidateServerCache.set(true)

        // Refresh the event list when it is shown
        val eventsFragment = getEventsFragment(context)
        val eventListFrag =
            if (eventsFragment != null) getFragmentByClass(
                eventsFragment,
                TmxEventListView::class.java.name
            ) else null
        // The list is refreshed only when the events screen is already showing it.
        if (eventListFrag != null && eventListFrag is TmxEventListView) {
            Log.d(
                TAG,
                "EventListView is not found, launching in background to have the way to return"
            )
            eventListFrag.refreshEventList()
        }
        val configManager = TicketsSdkKoinContext.getKoin().get<ConfigManager>()
        // The config flag picks which activity shows the tickets; both receive the same extras.
        val viewActivityClazz = if (configManager.forceTicketsDesignVersion) {
            OrdersActivity::class.java
        } else {
            EventTicketsView::class.java
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the screen in the task, handing
        // it this intent, rather than stacking a second copy.
        val intentView = Intent(context, viewActivityClazz)
            .setAction("android.intent.action.VIEW_EVENT")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("JUMPTOEVENT_search_string", eventId)
            .putExtra("JUMPTOEVENT_id_type", "any")
            .putExtra("JUMPTOEVENT_action_type", actionType.name)
        // Android requires NEW_TASK when starting an activity from a non-Activity context such as
        // the application context; without it startActivity throws.
        if (context !is Activity) {
            intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intentView)
    }

    /**
     * Opens the tickets screen for the given event or order id of the given id type.
     */
    public fun jumpToOrderOrEvent(context: Context, eventId: String, eventIdType: EventIdType) {
        ensureInitialized()
        // A missing events fragment is only logged; the screen is still launched.
        if (getEventsFragment(context) == null) {
            Log.i(
                TAG,
                "jumpToOrder but SDK is not started! It could be that JTO from Experience flow."
            )
        }
        Log.d(TAG, "jumpToOrder launched")

        // Set before the screen opens so that the next needInvalidateCache() call reports true.
        TicketsSDKSingleton.mDoInvalidateServerCache.set(true)

        // Refresh the event list when it is shown
        val eventsFragment = getEventsFragment(context)
        val eventListFrag =
            if (eventsFragment != null) getFragmentByClass(
                eventsFragment,
                TmxEventListView::class.java.name
            ) else null
        // The list is refreshed only when the events screen is already showing it.
        if (eventListFrag != null && eventListFrag is TmxEventListView) {
            Log.d(
                TAG,
                "EventListView is not found, launching in background to have the way to return"
            )
            eventListFrag.refreshEventList()
        }
        val configManager = TicketsSdkKoinContext.getKoin().get<ConfigManager>()
        // The config flag picks which activity shows the tickets; both receive the same extras.
        val viewActivityClazz = if (configManager.forceTicketsDesignVersion) {
            OrdersActivity::class.java
        } else {
            EventTicketsView::class.java
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the screen in the task, handing
        // it this intent, rather than stacking a second copy.
        val intentView = Intent(context, viewActivityClazz)
            .setAction("android.intent.action.VIEW_EVENT")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("JUMPTOEVENT_search_string", eventId)
            .putExtra("JUMPTOEVENT_id_type", eventIdType.name)
        // Android requires NEW_TASK when starting an activity from a non-Activity context such as
        // the application context; without it startActivity throws.
        if (context !is Activity) {
            intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intentView)
    }

    /**
     * Registers the callback of the logout menu item in the events screen.
     */
    public fun addLogoutMenuItemToEventsScreen(listener: () -> Unit) {
        ensureInitialized()
        logoutMenuItemCallback = listener
    }

    public fun enableHandleEdgeToEdge(enable: Boolean) {
        ensureInitialized()
        enableHandleEdgeToEdge = enable
    }

    public fun registerContextMenuListener(listener: ContextMenuListener) {
        ensureInitialized()
        TicketsSDKSingleton.contextMenuListener = WeakReference(listener)
    }

    public fun unregisterContextMenuListener() {
        ensureInitialized()
        TicketsSDKSingleton.contextMenuListener = null
    }

    public fun setTicketsSdkClient(client: TicketsSDKClient) {
        ensureInitialized()
        TicketsSDKSingleton.ticketsSDKClient = client
    }

    public val versionNumber: String
        get() {
            ensureInitialized()
            return CommonUtils.getPsdkVersionString()
        }

    public fun needInvalidateCache(): Boolean {
        ensureInitialized()
        // Reads and clears the flag in one atomic step, so each jump yields true at most once. Of
        // several callers after one jump, only the first sees true.
        return mDoInvalidateServerCache.compareAndSet(true, false)
    }

    public fun useTMBrandedTicket(): Boolean {
        ensureInitialized()
        return enableTMBrandedTicket
    }

    public fun setUseTMBrandedTicket(enable: Boolean) {
        ensureInitialized()
        enableTMBrandedTicket = enable
    }

    public fun presentOrderUpgrade(context: Context, forClientID: String?) {
        ensureInitialized()
        // forClientID is passed through as is, including null.
        OrderUpgrade().openOrderUpgradeWebView(context, forClientID)
    }

    /**
     * Searches the child fragments of the parent Fragment by class name.
     * @param parent the parent Fragment to search within.
     * @param className the class name the target Fragment's class name contains.
     * @return the last matching Fragment, or null if none matches or the search fails.
     */
    private fun getFragmentByClass(parent: Fragment, className: String): Fragment? {
        var result: Fragment? = null
        try {
            val fragments = parent.childFragmentManager.fragments
            // The loop does not stop at a match, so the last matching fragment wins. Because the
            // test is "contains", any class whose name includes className also matches.
            for (fragment in fragments) {
                if (fragment.javaClass.name.contains(className)) {
                    result = fragment
                }
            }

        } catch (e: Exception) {
            Log.e(TAG, "Fragment may be not attached")
        }
        return result
    }

    /**
     * Action to perform on the order or event that is jumped to.
     */
    public enum class ActionType {
        view,
        sell,
        transfer
    }

    public enum class EventIdType {
        event,
        order,
        any
    }

    // Falls back to default colors when the client has none.
    /**
     * New buses replace the old ones, so the next screens do not see the states they replay.
     */
    internal fun resetBusManagers() {
        eventListBusManager = EventListBusManagerImpl()
        invitesBusManager = InvitesBusManagerImpl()
    }

    /**
     * Puts an empty invites state on the bus, so the replayed one (an invite's details) is not
     * acted on again when the member leaves the details screen without accepting.
     */
    internal fun resetInvites() {
        MainScope().launch { invitesBusManager.setState(InvitesState()) }
    }

    internal fun getClientColors(): ClientColors {
        return ticketsSDKClient?.colors ?: ClientColors(Color.Unspecified, Color.Unspecified)
    }
}
