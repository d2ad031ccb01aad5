/*
 * Reducer for a ticket list screen that turns ObroRelAction inputs into new ObroRelState values
 * and follow-up work. Cached tickets from TicketProvider are shown first. A fetch sets the loading
 * flag and returns a callbackFlow whose launched job sends TicketsLoaded, or on failure raises
 * alerts and falls back to the cache. Ticket details are built as localized label/value pairs, and
 * Logout refreshes the provider and opens resolved feature info on the main thread.
 */
package obrorel

import app.flows.Binding
import app.navigation3.RouteController
import app.flows.withNoAction
import effects.withActions
import effects.withHandler
import app.timezone.TimeZoneSource
import app.util.Logger2
import com.allevan.leapmobile.ticketing.models.Ticket
import logging.logError
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelState
import deeplink.DeepLinkResolver
import localization.lookupOrDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localization.Localizer
import ticketing.provider.TicketLoadException
import ticketing.provider.TicketProvider
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Suppress("LongParameterList")
public class ObroRelReducer
    internal constructor(
        private val ticketingProvider: TicketProvider,
        private val dialogManager: RouteController,
        private val strings: Localizer,
        private val featureInfoProvider: DeepLinkResolver,
        private val timeZoneProvider: TimeZoneSource,
        private val logger: Logger2,
        private val featureLink: String,
        private val coroutineScope: CoroutineScope,
    ) : Binding<ObroRelState, ObroRelAction> {
        // Each branch returns the next state paired with one of three things: no action, an action
        // to dispatch, or a flow handler that emits further actions.
        override fun reduce(
            currentState: ObroRelState,
            action: ObroRelAction,
        ): Binding.Result<ObroRelState> =
            when (action) {
                is ObroRelAction.LoadCachedTickets -> {
                    val cachedTickets = ticketingProvider.getTickets()
                    // An empty cache leaves the state untouched. Otherwise the cache goes through
                    // TicketsLoaded rather than being copied in here, which keeps one path that
                    // sets the list.
                    if (cachedTickets.isEmpty()) {
                        currentState.withNoAction()
                    } else {
                        currentState.withActions(ObroRelAction.TicketsLoaded(cachedTickets))
                    }
                }
                is ObroRelAction.FetchTickets -> {
                    currentState
                        .copy(isLoading = true)
                        .withHandler(
                            callbackFlow {
                                // The fetch runs in the injected coroutineScope, not the flow's
                                // own scope, so it is not cancelled when the flow closes. If the
                                // flow has closed, trySend returns a failure instead of throwing.
                                coroutineScope.launch {
                                    try {
                                        val tickets = ticketingProvider.fetchTickets()
                                        @Suppress("UNCHECKED_CAST")
                                        trySend(ObroRelAction.TicketsLoaded(tickets as List<Ticket>))
                                    } catch (error: Throwable) {
                                        // A TicketDataException is treated as an expired session:
                                        // the user gets an alert whose OK button sends Logout with
                                        // the fragment carried by FetchTickets.
                                        when (error) {
                                            is TicketLoadException.TicketDataException -> {
                                                val title =
                                                    strings.lookupOrDefault(
                                                        "ticketing.tickets_scan.session_expired.alert.title",
                                                    )
                                                val message =
                                                    strings.lookupOrDefault(
                                                        "ticketing.tickets_scan.session_expired.alert.message",
                                                    )
                                                val logout = strings.lookupOrDefault("common.ok")
                                                // Logout is sent from the alert's click callback, so
                                                // it only arrives if the flow is still open when the
                                                // user taps; awaitClose below keeps it open until
                                                // the collector stops.
                                                dialogManager.showAlert(
                                                    title = title,
                                                    message = message,
                                                    positiveText = logout,
                                                    onPositiveClicked = { trySend(ObroRelAction.Logout(action.origin)) },
                                                )
                                            }
                                            else -> {
                                                // Any other error is logged, and an alert appears
                                                // only when the cache is also empty. For example, a
                                                // failed fetch with three cached tickets shows no
                                                // alert and keeps those three.
                                                logger.logError(
                                                    message = "Error fetching tickets",
                                                    throwable = error,
                                                )
                                                // Only alert when there are no tickets to fall back on
                                                if (ticketingProvider.getTickets().isEmpty()) {
                                                    val message = strings.lookupOrDefault("common.an_error_occured")
                                                    val okay = strings.lookupOrDefault("common.ok")
                                                    dialogManager.showAlert(title = message, positiveText = okay)
                                                }
                                            }
                                        }

                                        // Runs immediately after any failure, before the user
                                        // answers an alert. It re-sends the cached tickets, the
                                        // newest shown, so loading stops and the list is kept.
                                        trySend(ObroRelAction.TicketsLoaded(ticketingProvider.getTickets()))
                                    }
                                }
                                // callbackFlow requires awaitClose, which suspends until the
                                // collector cancels. This keeps the channel open for the launched
                                // job and the alert callback; without it the flow throws
                                // IllegalStateException when this block returns.
                                awaitClose()
                            },
                        )
                }
                is ObroRelAction.TicketsLoaded -> {
                    // Reached on success and after every failure, so this is the one place loading
                    // is cleared. The list is replaced wholesale, so an empty cache after a
                    // failure empties the screen.
                    currentState
                        .copy(isLoading = false, tickets = action.tickets)
                        .withNoAction()
                }
                is ObroRelAction.ViewTicketDetails -> {
                    val ticket = action.ticket
                    // Rows are built in a fixed order: type, name, time, ticket id. A null type,
                    // name or start date becomes the localized not-applicable text, so the list
                    // always has four rows.
                    val ticketDetails =
                        mutableListOf<Pair<String, String>>().apply {
                            add(
                                Pair(
                                    strings.lookupOrDefault("ticketing.ticket_scan.ticket_details.type"),
                                    ticket.ticketType ?: strings.lookupOrDefault("ticketing.ticket_scan.ticket_details.not_applicable"),
                                ),
                            )
                            add(
                                Pair(
                                    strings.lookupOrDefault("ticketing.ticket_scan.ticket_details.name"),
                                    ticket.name ?: strings.lookupOrDefault("ticketing.ticket_scan.ticket_details.not_applicable"),
                                ),
                            )
                            add(
                                Pair(
                                    strings.lookupOrDefault("ticketing.ticket_scan.ticket_details.time"),
                                    ticket.startDate?.let {
                                        // Uses medium date and time styles in the default locale
                                        // and applies the zone from timeZoneProvider, so the shown
                                        // time depends on that zone.
                                        DateTimeFormatter.ofLocalizedDateTime(
                                            FormatStyle.MEDIUM,
                                            FormatStyle.MEDIUM,
                                        ).withZone(timeZoneProvider.getZoneId()).format(it)
                                    }
                                        ?: strings.lookupOrDefault("ticketing.ticket_scan.ticket_details.not_applicable"),
                                ),
                            )
                            add(
                                Pair(
                                    strings.lookupOrDefault("ticketing.ticket_scan.ticket_details.ticket_id"),
                                    ticket.id,
                                ),
                            )
                        }
                    // Only ticketDetails changes, so the list and the loading flag stay as they
                    // were; CloseTicketDetails sets it back to null.
                    currentState
                        .copy(
                            ticketDetails = ObroRelState.Details(ticketDetails),
                        )
                        .withNoAction()
                }
                is ObroRelAction.CloseTicketDetails -> {
                    currentState.copy(ticketDetails = null).withNoAction()
                }
                is ObroRelAction.Logout -> {
                    // The logout work runs in the background, and the reducer returns the
                    // unchanged state at once without waiting for it. The provider is refreshed
                    // before feature info is resolved from featureLink; if nothing resolves,
                    // nothing is shown.
                    coroutineScope.launch {
                        ticketingProvider.refresh()
                        val featureInfo = featureInfoProvider.resolveFeatureInfo(featureLink)
                        if (featureInfo != null) {
                            // Showing the feature info touches the UI, so it is switched to
                            // Dispatchers.Main whatever dispatcher coroutineScope uses.
                            withContext(Dispatchers.Main) {
                                dialogManager.showFeatureInfo(action.origin, featureInfo)
                            }
                        }
                    }
                    currentState.withNoAction()
                }
            }
    }
