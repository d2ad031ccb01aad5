package app.ticketmaster

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.ticketssdk.TicketsSDKClient

/**
 * Sets up the Ticketmaster tickets client and builds the modules shown for a single order.
 */
interface TicketsModuleFactory {

    /**
     * Builds the SDK's authentication and client from the configuration: onInitialize gets the
     * client once built, onLoggedOut runs when the authentication could not be set up.
     */
    suspend fun configureTicketmasterSDK(
        context: Context,
        onLoggedOut: () -> Unit,
        onInitialize: (TicketsSDKClient) -> Unit,
    )

    suspend fun runOnSdkThread(callback: () -> Unit)


    fun createTicketModule(activity: AppCompatActivity, order: TicketsModuleDelegate.Order): ModuleBase?

    fun createOrderSummaryModule(activity: AppCompatActivity, order: TicketsModuleDelegate.Order): ModuleBase?

    /**
     * Unlike the other module builders, this one takes no activity.
     */
    fun createMoreActionsModule(order: TicketsModuleDelegate.Order): MoreTicketActionsModule

    fun presentOrderDetails(activity: AppCompatActivity, order: TicketsModuleDelegate.Order)

    fun createInvoiceModule(): InvoiceModule

    /**
     * True if the user is logged in to a Ticketmaster account.
     */
    suspend fun isLoggedIn(): Boolean

    suspend fun saveUserEmail()
}
