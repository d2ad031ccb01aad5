/*
 * Hosts a two-screen Compose flow for pending assigns, taking an event id, assign id and source
 * from the launching intent. The navigation host starts on the pending transfers list, and
 * choosing an item opens its details. When all three intent values arrive on a fresh start, a
 * one-time effect jumps straight to details and clears the list from the back stack, so cancelling
 * there finishes the activity. Accepting finishes the activity and hands the event id to the
 * bridge.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsRoutes
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.AssignDetailsScreen
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransfersScreen
import org.koin.compose.KoinContext
import org.koin.core.component.inject

class AssignActivity : ComponentActivity(), TicketsSdkKoinComponent {
    
    /**
     * Resolved lazily through Koin on first use, which here is only in the accept callback.
     */
    private val psdkBridge: PSDKBridge by inject()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Extract parameters from intent
        val eventId = intent.getStringExtra("eventId")
        val assignId = intent.getStringExtra("assignId")
        // Any of these may be null; they drive the direct jump below and also serve as fallbacks
        // for missing route arguments.
        val source = intent.getStringExtra("source")
        
        setContent {
            // Runs the composition against the SDK's own Koin instance so that the screens'
            // dependencies resolve from it.
            KoinContext(TicketsSdkKoinContext.koin) {
                val navController = rememberNavController()
                
                NavHost(
                    navController = navController,
                    startDestination = "pending_transfers"
                ) {
                    // Pending Transfers Screen
                    composable("pending_transfers") {
                        PendingTransfersScreen(
                            onPendingAssignClick = { assign ->
                                // Navigate to assign details
                                navController.navigate(AssignDetailsRoutes.getAssignDetailsRoute(assign.eventId, assign.assignId, assign.source))
                            }
                        )
                    }
                    
                    // Assign Details Screen
                    composable("assign_details/{eventId}/{assignId}/{source}") { backStackEntry ->
                        // Extract parameters from navigation, with fallbacks from intent
                        val navEventId = backStackEntry.arguments?.getString("eventId") ?: eventId
                        // Each route argument falls back to the matching intent extra when it is
                        // absent.
                        val navAssignId = backStackEntry.arguments?.getString("assignId") ?: assignId
                        val navSource = backStackEntry.arguments?.getString("source") ?: source
                        
                        // Ensure we have valid parameters
                        requireNotNull(navEventId) { "Event ID is required" }
                        // requireNotNull throws IllegalArgumentException with the given message,
                        // so a value missing from both route and intent stops this screen before
                        // AssignDetailsScreen is reached.
                        requireNotNull(navAssignId) { "Assign ID is required" }
                        requireNotNull(navSource) { "Event source is required" }
                        
                        // Exact, case-sensitive match, so any other source, including a lowercase
                        // spelling, yields false.
                        val isArchtics = (navSource == "ARCHTICS")

                        // The eventId in onAccepted is the value the screen passes back, not the
                        // intent extra it shadows. finish() only schedules closing, so the bridge
                        // call after it still runs.
                        AssignDetailsScreen(
                            isArchtics = isArchtics,
                            eventId = navEventId,
                            assignId = navAssignId,
                            onAccepted = { eventId ->
                                // After successful acceptance, close AssignActivity and open PSDK
                                finish()
                                psdkBridge.openTicketsScreenByEvent(eventId)
                            },
                            onLearnMoreClick = { url ->
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                if (intent.resolveActivity(packageManager) != null) {
                                    // Started only when some activity can handle the URL, which
                                    // avoids an ActivityNotFoundException.
                                    startActivity(intent)
                                }
                            },
                            onCancelClick = {
                                // When back from assign details, go back to pending transfers
                                if (navController.previousBackStackEntry == null || !navController.popBackStack()) {
                                    // If no back stack, go back to PSDK
                                    finish()
                                }
                            }
                        )
                    }
                }
                
                // Navigate to appropriate destination based on parameters
                LaunchedEffect(Unit) {
                // Checked only on a fresh start: on recreation, savedInstanceState is non-null and
                // the restored navigation state is kept instead of navigating again.
                // LaunchedEffect(Unit) runs once while this composition stays.
                if (savedInstanceState == null && eventId != null && assignId != null && source != null) {
                    // If we have all parameters, go directly to assign details
                    navController.navigate(
                        AssignDetailsRoutes.getAssignDetailsRoute(
                            eventId = eventId,
                            assignId = assignId,
                            source = source
                        )
                    ) {
                        // Popping the whole graph inclusively leaves details as the only entry, so
                        // previousBackStackEntry is null and cancel finishes the activity instead
                        // of showing the list.
                        popUpTo(navController.graph.id) {
                            inclusive = true
                        }
                    }
                }
                }
            }
        }
    }
}
