/*
 * Builds a three-button ticket module for one event, with send, sell and orders buttons, and ties
 * each button to an order action. build() makes a ModuleBase, sets the button labels and applies
 * the caller's visibility states. It then attaches click listeners that all share one lazily
 * created OrdersButtonHandler. The send button opens a dialog of transfer-eligible orders and
 * starts the transfer Intent through the result launcher. The sell and orders buttons hand
 * resale-eligible or all orders to the handler's own click listener.
 */
package com.dranotix.tickets

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.OrderData
import com.dranotix.tickets.event_tickets.OrdersButtonHandler
import com.dranotix.tickets.event_tickets.TransferSellOrderHandler
import com.dranotix.tickets.event_tickets.filterByResaleEligible
import com.dranotix.tickets.event_tickets.filterByTransferEligible
import com.dranotix.tickets.util.CommonUtils
import androidx.activity.result.ActivityResultLauncher

class TransferSellOrderButtonsModule(

    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val globalEventId: String,
    private val orderDataList: List<OrderData>,
    private val transferSellOrderHandler: TransferSellOrderHandler,

    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val buttonsState: Array<ButtonsState>,
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase) {

    /**
     * Created on first use, which happens inside build(), so all three buttons share this one
     * handler instance.
     */
    private val ordersButtonHandler: OrdersButtonHandler by lazy {
        OrdersButtonHandler(
            context,
            fragmentManager,
            intentActivityResultLauncher,
            getBaseUserOrderURLUseCase
        )
    }

    fun build(): ModuleBase {

        val ticketsTransferModule = ModuleBase(context)

        ticketsTransferModule.setLeftButtonText(ticketsTransferModule.context.getString(R.string.tickets_send_tickets))
        ticketsTransferModule.setMiddleButtonText(ticketsTransferModule.context.getString(R.string.tickets_sell_tickets))
        ticketsTransferModule.setRightButtonText(ticketsTransferModule.context.getString(R.string.tickets_orders))

        // Each entry in buttonsState targets one button. A button with no entry keeps whatever
        // state the layout gives it.
        setButtonsVisibilityState(ticketsTransferModule)

        // The lambda gets the encoded order id picked in the dialog. The Intent built by
        // transfer() is launched through the result launcher, so its result goes to that
        // launcher's callback.
        setModuleLeftListener(ticketsTransferModule) { encodedOrderId ->
            intentActivityResultLauncher.launch(
                transferSellOrderHandler.transfer(
                    ticketsTransferModule.context,
                    globalEventId,
                    encodedOrderId,
                    getBaseUserOrderURLUseCase
                )
            )
        }

        // The resale filter runs once, at build time, so the sell button works on the order list
        // as it was then.
        val sellOrderDataList = orderDataList.filterByResaleEligible()

        ticketsTransferModule.setMiddleClickListener(
            ordersButtonHandler.getOrdersClickListener(
                transferSellOrderHandler,
                sellOrderDataList,
                globalEventId
            )
        )
        // The orders button gets the full, unfiltered order list.
        ticketsTransferModule.setRightClickListener(
            ordersButtonHandler.getOrdersClickListener(
                transferSellOrderHandler,
                orderDataList,
                globalEventId
            )
        )

        return ticketsTransferModule
    }

    private fun setButtonsVisibilityState(ticketsTransferModule: ModuleBase) {
        // Entries are applied in array order, so if two entries name the same button, the later
        // one's setting is applied last.
        for (buttonsState in buttonsState) {
            // Throws IllegalStateException if the module's layout has no view with the mapped id.
            val button = checkNotNull(ticketsTransferModule.findViewById<View>(
                when (buttonsState.buttonType) {
                    ButtonsState.ButtonType.TRANSFER -> R.id.tickets_module_btn1
                    ButtonsState.ButtonType.SELL -> R.id.tickets_module_btn2
                    ButtonsState.ButtonType.ORDER -> R.id.tickets_module_btn3
                }
            ))

            when (buttonsState.visibilityType) {
                ButtonsState.VisibilityType.VISIBLE -> button.visibility = View.VISIBLE
                ButtonsState.VisibilityType.DISABLED -> CommonUtils.setDisabled(button)
                ButtonsState.VisibilityType.HIDDEN -> button.visibility = View.GONE
            }
        }
    }

    private fun setModuleLeftListener(
        ticketsTransferModule: ModuleBase,
        action: (String) -> Unit
    ) {
        // Lets the user pick a transfer-eligible order, then runs the action once the device is online
        ticketsTransferModule.setLeftClickListener {
            // The transfer filter runs on each click. The dialog's second callback argument is
            // ignored.
            ordersButtonHandler.showOrdersDialog(orderDataList.filterByTransferEligible()) { encodedOrderId, _ ->
                context.isDeviceConnected {
                    action.invoke(encodedOrderId)
                }
            }
        }
    }

    /**
     * Pairs a button with its state. For example, ButtonsState(SELL, HIDDEN) sets
     * tickets_module_btn2 to GONE.
     */
    data class ButtonsState(val buttonType: ButtonType, val visibilityType: VisibilityType) {
        enum class ButtonType {
            TRANSFER, SELL, ORDER
        }

        enum class VisibilityType {
            VISIBLE, HIDDEN, DISABLED
        }
    }
}
