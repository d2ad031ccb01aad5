/*
 * Hosts the orders screen by reading the launching intent, rendering the Compose scaffold and
 * turning each input into an OrdersViewModel intent. The intent carries either a selected event or
 * a view-event deep link. A deep link with a blank id or an unknown id type reports an empty-id
 * result and closes the activity. Rate-limit errors from the shared error handler, navigation
 * types read from the sender navigation manager on each resume, and transfer listener callbacks
 * all go to the same view model.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.FragmentActivity
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.JumpToOrderEventDelegate
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResult
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResultType
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.NavigationType
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.Intent
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.transfer.TmxTransferError
import com.dranotix.tickets.util.handleProcessDeathIfNeeded
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * Acts as the TmxCreateTransferListener, so transfer outcomes arrive here and become view-model
 * intents; transfer errors are ignored.
 */
class OrdersActivity : FragmentActivity(), TicketsSdkKoinComponent, TmxCreateTransferListener {
  private val ordersViewModel by viewModel<OrdersViewModel>()

  private val cancelTransferViewModel: CancelTransferViewModel by viewModel()

  private val senderNavigationManager: AssignSenderNavigationManager by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Handle process death
    if (handleProcessDeathIfNeeded(
        savedInstanceState = savedInstanceState
      )
    ) {
      // When the process-death helper returns true, setup stops here, with no content, load intent
      // or error observer.
      return
    }

    enableEdgeToEdge()
    // The typed getParcelableExtra exists from API 33. Older versions use the deprecated overload
    // with a safe cast, so an extra of another type yields null instead of throwing.
    val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getParcelableExtra("selected_event", TmxEventListModel.EventInfo::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent.getParcelableExtra<Parcelable>("selected_event") as? TmxEventListModel.EventInfo
    }
    setContent {
      TicketsSDKTheme {
        OrdersScaffold(
          viewModel = ordersViewModel,
          cancelTransferViewModel = cancelTransferViewModel,
          eventInfo = event,
          fragmentManager = supportFragmentManager,
          activity = this
        )
      }
    }

    // equals on a nullable String is false when the action is missing, so a plain launch falls
    // through to the event branch.
    if (intent?.action.equals("android.intent.action.VIEW_EVENT", ignoreCase = true)) {
      // let runs even when the search string is null; the check below handles null and blank.
      intent.getStringExtra("JUMPTOEVENT_search_string").let {
        val eventIdType = intent.getStringExtra("JUMPTOEVENT_id_type")?.let { type ->
          TicketsSDKSingleton.EventIdType.values().firstOrNull { c -> c.name.equals(type, ignoreCase = true) }
        }
        val actionType = intent.getStringExtra("JUMPTOEVENT_action_type")?.let { type ->
          TicketsSDKSingleton.ActionType.values().firstOrNull { c -> c.name.equals(type, ignoreCase = true) }
        }

        // A missing or unmatched id type ends the flow just like a blank id does.
        if (it.isNullOrBlank() || eventIdType == null) {
          JumpToOrderEventDelegate.handler.sendResponseMessage(
            JumpToOrderOrEventResult(
              JumpToOrderOrEventResultType.EMPTY_ID, "Event/Order id is empty"
            )
          )
          finish()
          return
        } else {
          // Extras are matched to constant names ignoring case; an unknown action type is ignored.
          ordersViewModel(
            Intent.LoadEventById(
              eventId = it,
              eventIdType = eventIdType,
              isNfcSupported = this.isNfcSupported,
              actionType = actionType,
            )
          )
        }
      }
    } else if (event != null) {
      // A plain launch with a parcelable event loads it; with neither a deep link nor an event, no
      // load intent is sent.
      ordersViewModel(
        Intent.LoadEvent(
          eventInfo = event,
          isNfcSupported = this.isNfcSupported
        )
      )
    }

    observeEventErrors()
  }

  private fun observeEventErrors() {
    // The observer is bound to this activity's lifecycle, so each new activity instance registers
    // its own.
    HandlerErrorResponse.handlerError.getErrorResponse().observe(this) { errorResponse ->
      errorResponse?.statusCode?.let { statusCode ->
        val statusCodeInt = statusCode.toInt()
        // Only status 429 reaches the view model, and other codes are dropped; a missing
        // description is passed as an empty string.
        if (statusCodeInt != 429) return@let
        ordersViewModel(Intent.ObserveEventError(statusCodeInt, errorResponse.description ?: ""))
      }
    }
  }

  private fun observeSenderNavigationManager() {
    // IDLE and MY_TICKETS do nothing. TRANSFER maps to OnAssignFlowNoAttending, and ASSIGN sends
    // the Transfer order action.
    when (senderNavigationManager.currentNavigationType) {
      NavigationType.IDLE -> {}
      NavigationType.MY_TICKETS -> {}
      NavigationType.FAQ -> { ordersViewModel(Intent.OpenFAQ) }
      NavigationType.TRANSFER ->
      { ordersViewModel(Intent.OnAssignFlowNoAttending)}
      NavigationType.ASSIGN -> {
        ordersViewModel(
          Intent.OnClickAction(OrderAction.Transfer))
      }
    }
    // Resetting after every dispatch keeps the same navigation type from being handled again on
    // the next resume.
    senderNavigationManager.resetNavigation()
  }

  override fun onResume() {
    super.onResume()
    // Checking on each resume means a navigation type set while the activity was in the background
    // is acted on when it returns.
    observeSenderNavigationManager()
  }

  override fun onTransferCreateError(error: TmxTransferError) {}

  override fun onTransferCreateResponse(tickets: List<TmxEventTicketsResponseBody.EventTicket>, transferResponseBody: TmxInitiateTransferResponseBody?) {
    // A non-null response records the completed transfer and then requests a refresh. A null body
    // is handled like a dismissal.
    if (transferResponseBody != null) {
      ordersViewModel(Intent.OnTransferCompleted(transferData = transferResponseBody))
      ordersViewModel(Intent.OnRefreshRequested)
    } else ordersViewModel(Intent.OnDismissTransferFlow) }

  override fun onTransferCreateDismissed() { ordersViewModel(Intent.OnDismissTransferFlow) }
}
