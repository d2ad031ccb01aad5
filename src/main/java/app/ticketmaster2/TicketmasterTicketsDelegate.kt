/*
 * Supplies the custom modules shown for an order. It reads the prebuilt module list from the
 * current configuration in the fragment's view model. Each entry is turned into a module, mostly
 * through the view model's ticketsSdk factory, using the given order. The result is returned as a
 * LiveData that already holds the list.
 */
package app.ticketmaster2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.allevan.ticketmaster.recipe.TicketmasterPrebuiltModule
import com.allevan.ticketmaster.ui.TicketmasterIgniteFragment
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.VenueConcessionModule

class TicketmasterTicketsDelegate(
    private val fragment: TicketmasterIgniteFragment
) : TicketsModuleDelegate {

    override fun getCustomModulesLiveData(order: TicketsModuleDelegate.Order): LiveData<List<TicketsSDKModule>> {
        val viewModel = fragment.viewModel
        // Throws if the fragment is not attached, and the cast fails if the host activity is not
        // an AppCompatActivity.
        val activity = fragment.requireActivity() as AppCompatActivity
        val moduleFactory = viewModel.ticketsSdk
        // The configuration is read once, so later changes do not update the returned LiveData. A
        // null configuration or module list gives an empty list.
        val configuration = viewModel.configurationRepository.configuration.value
        // Modules keep the order of the configuration's list. Any factory call that returns null
        // is dropped.
        return MutableLiveData(configuration?.prebuiltModules?.mapNotNull { module ->
            when (module) {
                // The when has no else branch, so adding a new prebuilt module kind requires a new
                // branch here before the code compiles.
                TicketmasterPrebuiltModule.VenueDirections -> moduleFactory.createOrderSummaryModule(activity, order)
                // Its Order button presents the order's details; no Wallet button is shown.
                TicketmasterPrebuiltModule.VenueConcessions -> VenueConcessionModule(activity, onOrderClick = { moduleFactory.presentOrderDetails(activity, order) }, onWalletClick = {}).build()
                TicketmasterPrebuiltModule.SeatUpgrades -> moduleFactory.createTicketModule(activity, order)
                TicketmasterPrebuiltModule.Invoice -> moduleFactory.createInvoiceModule()
                TicketmasterPrebuiltModule.TicketActions -> moduleFactory.createMoreActionsModule(order)
            }
        } ?: emptyList())
    }
}
