/*
 * Hosts the orders screen in a Material scaffold and turns the view model's one-shot state into
 * side effects. It collects state from the orders and cancel-transfer view models, then keyed
 * LaunchedEffects show snackbars, report analytics, start activities for results and navigate
 * inside OrdersNavHost, each sending an intent back so the consumed value is cleared. Activity
 * results come back as refresh or dismiss intents, so the view model reloads after any external
 * flow. The content area then picks at most one bottom sheet from bottomSheetState and wires its
 * callbacks to intents.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.tickets.event_tickets.installments.webview.InstallmentsWebViewActivity
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.BoxOfficeBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.CreditCardBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.DelayedUPSBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsCompletedBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsInProgressBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsNotificationBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.InstallmentsPaymentBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.MobileTransferBottomSheetInProgress
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.MobileTransferBottomSheetNotification
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderDetailsBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.PrintAtHomeBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.SentByMailBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.TrackingUPSBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.transfer.TicketsTransferScreen
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.BottomSheetState
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.common.ui.CustomSnackbarHost
import com.dranotix.tickets.newarchitecture.mfa.ui.launch
import com.dranotix.tickets.newarchitecture.mfa.ui.rememberMfaActivityLauncher
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.OrdersNavHost
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.SmsScreen
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.TicketsBarcodeScreenV1
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.TicketsBarcodeScreenV2
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.Intent
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.Navigation
import com.dranotix.tickets.newarchitecture.orders.ui.webview.orders.OrdersWebViewActivity
import com.dranotix.tickets.newarchitecture.orders.ui.webview.utils.rememberInstallmentsWebViewLauncher
import com.dranotix.tickets.newarchitecture.orders.ui.webview.utils.setupCookies
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.koin.androidx.compose.koinViewModel

/**
 * The activity is used both to finish the screen and to start the MFA flow, and the fragment
 * manager is handed to the transfer screens. When eventInfo is null, the cancel-transfer effect
 * never sends LoadEvent.
 */
@Composable
internal fun OrdersScaffold(
    viewModel: OrdersViewModel = koinViewModel(),
    cancelTransferViewModel: CancelTransferViewModel = koinViewModel(),
    eventInfo: EventInfo?,
    fragmentManager: FragmentManager,
    activity: Activity
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // effects keyed on this state do not fire while the screen is stopped.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val cancelTransferUiState by cancelTransferViewModel.uiState.collectAsStateWithLifecycle()
    // Reading the sheet into a local val lets the when below smart-cast each branch to its
    // subtype.
    val bottomSheetState = uiState.bottomSheetState
    val cmsAnalyticsData = uiState.analyticsData
    val snackbarHostState = remember { SnackbarHostState() }
    // Acts as a one-slot queue: an empty string means there is nothing to show.
    var snackBarMessage by remember { mutableStateOf("") }

    val installmentsWebViewLauncher = rememberInstallmentsWebViewLauncher(
        onResult = { refreshIsNeeded, webViewError ->
            if (refreshIsNeeded) viewModel(Intent.OnRefreshRequested)
            if (!webViewError.isNullOrEmpty()) {
                // This write restarts the effect below because the key changes. The state compares
                // structurally, so the same text set again while it is still showing is not a
                // change and is dropped.
                snackBarMessage = webViewError
            }
        }
    )

    LaunchedEffect(snackBarMessage) {
        if (snackBarMessage.isNotEmpty()) {
            // showSnackbar suspends until the snackbar goes away, so the reset below waits for it;
            // a different message arriving meanwhile restarts the effect with the new key.
            snackbarHostState.showSnackbar(snackBarMessage)
            // Clearing the slot lets identical text be shown again later. The key change re-runs
            // the effect, but the isNotEmpty check then does nothing.
            snackBarMessage = ""
        }
    }

    val navController = rememberNavController()

    // Only success reaches the view model. An MFA failure leaves the state as it was.
    val mfaLauncher = rememberMfaActivityLauncher(
        onSuccess = {
            viewModel.invoke(Intent.OnMfaSuccess)
        },
        onError = { }
    )

    // Shared by the cancel-transfer web view and both assign flows. OK and CANCELED trigger a
    // refresh; any other result code is ignored.
    val activityLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (it.resultCode == Activity.RESULT_OK || it.resultCode == Activity.RESULT_CANCELED) {
                viewModel(Intent.OnRefreshRequested)
            }
        }
    )

    LaunchedEffect(cancelTransferUiState) {
        // While a cancel is pending without an error, the web view is opened if one is supplied.
        // Once it is completed or has failed, the event is reloaded instead. For example,
        // completed=false with cancelTransferred=Error takes the else branch and reloads.
        if (!cancelTransferUiState.isCancelTransferCompleted && cancelTransferUiState.cancelTransferred !is ContentState.Error) {
            // If either the web view data or its intent is null, nothing is launched and nothing
            // is reloaded.
            cancelTransferUiState.cancelTransferViaWebViewData?.run {
                this.intentWebView?.let { intent ->
                    activityLauncher.launch(intent)
                }
            }
        } else {
            // Uses the eventInfo parameter, not the view model's loaded event; NFC support is read
            // from the context each time.
            eventInfo?.run {
                viewModel.invoke(
                    Intent.LoadEvent(
                        eventInfo = this, isNfcSupported = context.isNfcSupported
                    )
                )
            }
        }
    }

    // Keyed on the payload so each distinct value is reported once. Clearing it at the end changes
    // the key to null, which re-runs the effect harmlessly.
    LaunchedEffect(cmsAnalyticsData) {
        cmsAnalyticsData?.let {
            // A null delegate skips only this call; the proxy tracking and the clear still run.
            TicketsSDKSingleton.moduleDelegate?.userDidPressActionButton(
                it.moduleId,
                it.buttonTitle,
                it.buttonTitle,
                it.eventOrders
            )

            TmxProxyAnalyticsApi.getInstance()
                .trackCustomModules(it.moduleId, it.buttonTitle, it.eventOrders)

            // Without this clear, the same payload would stay in state and nothing would mark it
            // as reported.
            viewModel(Intent.ClearAnalyticsData)
        }
    }

    // Besides OK and CANCELED, the literal result code 5 also triggers a refresh; every other code
    // is ignored.
    val legacyWebViewLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (it.resultCode == Activity.RESULT_OK ||
                it.resultCode == Activity.RESULT_CANCELED ||
                it.resultCode == 5
            ) {
                viewModel(Intent.OnRefreshRequested)
            }
        }
    )

    // Runs for any result code. Dismissing first clears webPage, so the effect at the end can open
    // the same page again later.
    val ordersWebViewLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            viewModel(Intent.DismissWebpage)
            viewModel(Intent.OnRefreshRequested)
        }
    )

    // The null case also falls through to ConsumeNavigation. That intent is therefore sent on
    // first composition and every time the key becomes null, not only after a real destination.
    LaunchedEffect(uiState.navigation) {
        when (val destination = uiState.navigation) {
            is Navigation.SmsScreen -> {
                // Pushes onto the in-app back stack; the other destinations leave this composable
                // through an activity instead.
                navController.navigate(SmsScreen(destination.phoneNumber, destination.message))
            }
            is Navigation.MfaScreen -> {
                // MFA runs as a separate activity; its result arrives through mfaLauncher's
                // onSuccess.
                mfaLauncher.launch(
                    memberId = destination.memberId,
                    activity = activity
                )
            }
            is Navigation.TicketsBarcodeScreen -> {
                // V1 carries only the messaging flag, while V2 also carries the event info for its
                // screen.
                when (val version = destination.screenVersion) {
                    is Navigation.TicketsBarcodeScreen.Version.V1 -> {
                        navController.navigate(
                            TicketsBarcodeScreenV1(version.shouldUseAlternateDependentMessaging)
                        )
                    }
                    is Navigation.TicketsBarcodeScreen.Version.V2 -> {
                        navController.navigate(
                            TicketsBarcodeScreenV2(version.eventInfo, version.shouldUseAlternateDependentMessaging)
                        )
                    }
                }
            }

            is Navigation.LegacyWebView -> {
                legacyWebViewLauncher.launch(destination.intent)
            }
            is Navigation.StartAssignFlow -> {
                // New and edit assign flows share activityLauncher, so finishing or cancelling
                // either one refreshes the orders.
                activityLauncher.launch(AssignSenderActivity.newAssign(context, destination.eventData))
            }
            is Navigation.EditAssignFlow -> {
                activityLauncher.launch(AssignSenderActivity.editAssign(context, destination.eventData, destination.editAssignData))
            }
            null -> Unit // Nothing to do, this line is required since Kotlin when's are exhaustive
        }
        viewModel.invoke(Intent.ConsumeNavigation) // clear this navigation event as we have handled it
    }

    // A local function that closes over eventInfo, uiState and context as they are at the
    // recomposition that defines it.
    fun launchOrdersWebView(
        ordersWebViewResultStarterLauncher: ManagedActivityResultLauncher<android.content.Intent, ActivityResult>,
        webpageType: String,
        fallbackUrl: String? = null
    ) {
        // Cookies are set before the activity starts so the web view can use them; a jump to an
        // event brings no event of its own, so the source is the loaded event's.
        setupCookies((eventInfo ?: uiState.eventInfo?.eventInfo)?.mSource)
        // The call below passes no fallbackUrl, so it stays null there.
        ordersWebViewResultStarterLauncher.launch(
            OrdersWebViewActivity.newInstance(
                context,
                webpageType,
                fallbackUrl
            )
        )
    }

    // The nav host, the active sheet and the web page effect all draw inside this content block,
    // so the sheets sit over the nav host.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = { CustomSnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        OrdersNavHost(navController, innerPadding, onFinish = { activity.finish() }, viewModel = viewModel)
        // The sheet the view model opened: a card's order details (its pages open in the orders
        // web view), the action bar's order selector, the transfer a chosen order starts, a
        // ticket's delivery or payment sheet. Dismissing one tells the view model.
        val dismissSheet = { viewModel(Intent.DismissSheet) }
        // Curried: given a URL, it returns a no-argument click callback. Used with let, a null URL
        // becomes a null callback; for example, receiptUrl = null passes null to
        // OrderDetailsBottomSheet.
        val openPage = { url: String -> { viewModel(Intent.OpenWebpage(url)) } }
        // At most one sheet is shown, because the view model holds a single sheet state; null
        // shows none.
        when (val sheet = bottomSheetState) {
            is BottomSheetState.OrderDetails -> OrderDetailsBottomSheet(
                sheet.orderId, sheet.purchaseDate, sheet.receiptUrl?.let(openPage), sheet.invoiceUrl?.let(openPage),
                sheet.orderUrl?.let(openPage), dismissSheet
            )
            is BottomSheetState.OrderSelector -> OrderSelectorBottomSheet(
                sheet.eventName, sheet.eventDateTime.ifEmpty { null }, sheet.orders,
                { id -> viewModel(Intent.OnOrderClickInSelector(id, uiState.legacyDataState.getOrNull())) }, dismissSheet
            )
            is BottomSheetState.LegacyNativeTransferFlow -> TicketsTransferScreen(
                fragmentManager, sheet.tickets, sheet.bulkTransferEnabled
            ) { viewModel(Intent.OnDismissTransferFlow) }
            is BottomSheetState.LegacyTransferFlow -> TicketsTransferScreen(
                fragmentManager, sheet.tickets, sheet.bulkTransferEnabled
            ) { viewModel(Intent.OnDismissTransferFlow) }
            is BottomSheetState.InstallmentPayment -> InstallmentsPaymentBottomSheet({
                // The result of this activity comes back through installmentsWebViewLauncher,
                // which may refresh the orders and show an error snackbar.
                installmentsWebViewLauncher.launch(InstallmentsWebViewActivity.newInstance(context, sheet.installmentPlanManagementUrl))
            }, dismissSheet)
            is BottomSheetState.TrackingUPS -> TrackingUPSBottomSheet(sheet.trackingNumber.orEmpty(), openPage(sheet.url), dismissSheet)
            is BottomSheetState.DelayedUPS -> DelayedUPSBottomSheet(openPage(sheet.url), dismissSheet)
            is BottomSheetState.FlashSeats -> {
                // The elvis to Unit keeps the lambda typed as returning Unit. A null appUrl still
                // yields a callback, but one that does nothing.
                val openApp = { sheet.appUrl?.let { viewModel(Intent.OpenExternalView(it)) } ?: Unit }
                val openVisitCenter = { sheet.visitCenterUrl?.let { viewModel(Intent.OpenExternalView(it)) } ?: Unit }
                // The when over the enum is exhaustive, so a new type value will not compile until
                // it gets a sheet here.
                when (sheet.type) {
                    ClientConfig.FlashSeatsType.COMPLETED -> FlashSeatsCompletedBottomSheet(openApp, openVisitCenter, dismissSheet)
                    ClientConfig.FlashSeatsType.IN_PROGRESS -> FlashSeatsInProgressBottomSheet(openApp, openVisitCenter, dismissSheet)
                    ClientConfig.FlashSeatsType.NOTIFICATION -> FlashSeatsNotificationBottomSheet(openApp, openVisitCenter, dismissSheet)
                }
            }
            is BottomSheetState.MobileTransfer -> {
                // Same rule as above: a null url leaves the button wired to a callback that does
                // nothing.
                val openUrl = { sheet.url?.let { viewModel(Intent.OpenExternalView(it)) } ?: Unit }
                when (sheet.type) {
                    ClientConfig.MobileTransferType.IN_PROGRESS -> MobileTransferBottomSheetInProgress(openUrl, dismissSheet)
                    ClientConfig.MobileTransferType.NOTIFICATION -> MobileTransferBottomSheetNotification(openUrl, dismissSheet)
                }
            }
            is BottomSheetState.DigitalTickets -> when (sheet.type) {
                // Each of these sheets takes only the dismiss callback, so they open no links.
                ClientConfig.DigitalTicketsType.CREDIT_CARD -> CreditCardBottomSheet(dismissSheet)
                ClientConfig.DigitalTicketsType.BOX_OFFICE -> BoxOfficeBottomSheet(dismissSheet)
                ClientConfig.DigitalTicketsType.PRINT_AT_HOME -> PrintAtHomeBottomSheet(dismissSheet)
                ClientConfig.DigitalTicketsType.SENT_BY_MAIL -> SentByMailBottomSheet(dismissSheet)
            }
            null -> Unit
        }
        // The page the view model was asked to open (OpenWebpage); its result dismisses it.
        LaunchedEffect(uiState.webPage) {
            // The effect is keyed on webPage, so a page opens once per distinct value.
            // DismissWebpage in ordersWebViewLauncher clears the value, which lets the same page
            // open again.
            uiState.webPage?.let { launchOrdersWebView(ordersWebViewLauncher, it) }
        }
    }
}
