package app.ticketmaster

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.authenticationsdk.TMAuthentication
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
     * Authentication is supplied as a function rather than an instance.
     */
    suspend fun configureTicketmasterSDK(
        context: Context,
        authentication: () -> TMAuthentication,
        onConfigurationDone: (Boolean) -> Unit,
    ): TicketsSDKClient

    suspend fun runOnSdkThread(function: () -> Unit)


    fun createTicketModule(activity: AppCompatActivity, order: TicketsModuleDelegate.Order): ModuleBase

    fun createOrderSummaryModule(activity: AppCompatActivity, order: TicketsModuleDelegate.Order): ModuleBase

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
