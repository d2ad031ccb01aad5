package com.dranotix.tickets.event_tickets

import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Telephony
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.TransferSellOrderButtonsModule
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.databinding.TicketsActionButtonsRefundActionsBinding
import com.dranotix.tickets.databinding.TicketsPopupWindowBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.transfer.TransferRecipientType
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.WebLocaleType
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, TmxCancelResaleListener,
    ModuleBaseDelegate, TmxCreateTransferListener, TicketsSdkKoinComponent {

    val presenter: TmxTicketsPagerContract.Presenter by inject { parametersOf(model) }
    /**
     * Holds the tickets and response of a transfer in progress; onTransferCompleted clears it back
     * to null.
     */
    private var currentlyTransferringTicketsAndData: Pair<List<EventTicket>, TmxInitiateTransferResponseBody>? =
        null
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. Results are ignored by the empty callback.
     */
    private val intentActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private val refundActionButtonsBinding by lazy {
        TicketsActionButtonsRefundActionsBinding.inflate(
            layoutInflater
        )
    }

    private val popupWindowBinding by lazy {
        TicketsPopupWindowBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Passing true makes the popup focusable, so it takes input focus while shown.
     */
    private val popupWindow by lazy {
        PopupWindow(popupWindowBinding.root, WRAP_CONTENT, WRAP_CONTENT, true)
    }

    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    private val ordersButtonHandler: OrdersButtonHandler by lazy {
        OrdersButtonHandler(
            requireContext(),
            childFragmentManager,
            intentActivityResultLauncher,
            getBaseUserOrderURLUseCase
        )
    }
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(context) }

    /**
     * Resolved once and cached. If the parent does not implement RequestTickets, the error is
     * logged once and every later callback call is a no-op.
     */
    private val requestTicketsCallback: RequestTickets? by lazy {
        val callback = parentFragment
        if (callback !is RequestTickets) {
            Log.e("TmxTicketsPagerView ClassCastException", "Failed to implement the" +
                    " interface RequestTickets in parent fragment")
            return@lazy null
        }
        return@lazy callback
    }

    interface RequestTickets {
        fun refreshTicketsView()

        fun onTicketsChanged(curPage: Int, hasLoaded: Boolean)

        fun onCancelPostingStarted(mPostingId: String?)
    }

    /**
     * Observes the cancel transfer request for the actions
     */
    private fun observeCancelTransfer() {
        // Each uiState field is collected in its own coroutine, so each one reacts independently.
        // All three stop when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            oc0.k_2.g(cancelTransferViewModel.uiState.mapState { state -> state.showDialog })
                .collect { showDialog ->
                    if (showDialog) {
                        progressDialog.show()
                    } else {
                        progressDialog.dismiss()
                    }
                }
        }

        lifecycleScope.launch {
            oc0.k_2.g(cancelTransferViewModel.uiState.mapState { state -> state.cancelSuccess })
                .collect { cancelSuccess ->
                    if (cancelSuccess) {
                        requestTicketsCallback?.refreshTicketsView()
                    }
                }
        }

        lifecycleScope.launch {
            oc0.k_2.g(cancelTransferViewModel.uiState.mapState { state -> state.error })
                .collect { error ->
                    if (error != null) {
                        Log.e(TAG, error.toString())
                    }
                }
        }
    }

    /**
     * Opens PDF document with external PDF reader application
     * @param pdfUri uri to local PDF file
     */
    fun openPDFWithExternalApp(context: Context, pdfUri: Uri) {
        try {
            // startActivity throws when no installed app can handle the intent. That case is only
            // logged.
            context.startActivity(presenter.getPDFIntent(pdfUri))
        } catch (e: Exception) {
            Log.e(TAG, "No PDF application installed on the device: " + e.message)
        }
    }

    private fun refreshTicketsAndStartTransfer() {
        // The transfer request is started before the tickets view is refreshed.
        transferRequestManager.initiateTransferRequest()
        presenter.handleRefreshTicketsView()
    }

    private fun onTransferCompleted(
        transferTickets: List<EventTicket>,
        transferResponse: TmxInitiateTransferResponseBody
    ) {
        val recipientPhone = transferResponse.recipient?.phone
        // SMS is sent only for the SMS transfer type with a non-null phone. Otherwise the failure
        // is logged and completion still proceeds.
        if (transferResponse.transferType == TransferRecipientType.RECIPIENT_TYPE_SMS &&
            recipientPhone != null
        ) {
            sendSMSTransfer(
                recipientPhone, transferResponse.transferUrl,
                transferResponse.note
            )
        } else {
            Log.e(
                TAG, "Failed to launch application: no transfer type: " +
                        transferResponse.transferType + " or recipient phone empty: " + recipientPhone
            )
        }
        // Runs whether or not the SMS was sent, so the parent always sees the changed tickets.
        requestTicketsCallback?.onTicketsChanged(ticketsViewPager.currentItem, true)
        sendTransferInitiateAnalyticEvent(transferTickets, requireContext())
        // Clearing the pending transfer marks it finished.
        currentlyTransferringTicketsAndData = null
    }

    private fun sendSMSTransfer(recipientPhone: String, transferUrl: String, note: String) {
        // Null when no default SMS app is set. The intent is then left unpinned so any handler may
        // take it.
        val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context)
        var intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$recipientPhone"))
        if (defaultSmsPackage != null) {
            intent.setPackage(defaultSmsPackage)
        }
        // For event name "Gala", URL "u" and note "n", the body is "Gala u n".
        val message = presenter.getEventName().toString() + " " + transferUrl + " " + note
        // The text goes in both extras because different SMS apps read different keys.
        intent.putExtra("sms_body", message)
        intent.putExtra(Intent.EXTRA_TEXT, message)
        // Checking for a handler first avoids the exception startActivity throws when none exists.
        val componentName: ComponentName? = intent.resolveActivity(requireContext().packageManager)

        if (componentName != null) {
            startActivity(intent)
        } else {
            // the body carries the transfer link, so it is kept out of the log
            Log.e(
                TAG, "Failed to launch SMS application: no Intent handler."
            )
        }
    }

    private fun setIEButtons(moduleSellLayout: LinearLayout, vararg buttonsStates: ButtonsState) {
        // The cookie is chosen by locale, here IE; setMXButtons uses MX in the same way.
        val cookie = getBaseCookie(WebLocaleType.IE)
        val sellModule = buildButtonsModule(cookie, *buttonsStates)
        sellModule?.let { moduleSellLayout.addView(it) }
    }

    private fun setMXButtons(moduleSellLayout: LinearLayout, vararg buttonsStates: ButtonsState) {
        val cookie = getBaseCookie(WebLocaleType.MX)
        val sellModule = buildButtonsModule(cookie, *buttonsStates)
        sellModule?.let { moduleSellLayout.addView(it) }
    }

    private fun setAustraliaButtons(
        moduleSendSellButtons: LinearLayout,
        vararg buttonsStates: ButtonsState
    ) {
        // Sets the web environment globally to Production, which also affects everything that
        // reads it afterwards.
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
        // Without an event source, no buttons module is added.
        presenter.getEventSource()?.let { eventSource ->
            val transferSellOrderHandlerImpl = TransferSellOrderHandlerImpl(
                getBaseCookie(WebLocaleType.AU), eventSource
            )
            moduleSendSellButtons.addView(
                TransferSellOrderButtonsModule(
                    requireContext(),
                    childFragmentManager,
                    presenter.getGlobalEventId(),
                    presenter.getOrderDataList(),
                    transferSellOrderHandlerImpl, intentActivityResultLauncher,
                    arrayOf(*buttonsStates),
                    getBaseUserOrderURLUseCase
                ).build()
            )
        }
    }

    /**
     * Sets the visibility of the send, sell and orders buttons from the given states
     *
     * @param buttonsState
     */
    private fun ModuleSendSellButtons.setButtonsVisibilityState(
        vararg buttonsState: ButtonsState
    ) {
        // States are applied in order, so a later state for the same button type overrides an
        // earlier one.
        buttonsState.forEach { buttonState ->
            val button = findViewById<View>(
                when (buttonState.buttonType) {
                    ButtonsState.ButtonType.TRANSFER -> R.id.tickets_btn_send_tickets
                    ButtonsState.ButtonType.SELL -> R.id.tickets_btn_sell_tickets
                    ButtonsState.ButtonType.ORDER -> R.id.tickets_btn_orders
                }
            )
            when (buttonState.visibilityType) {
                ButtonsState.VisibilityType.HIDDEN -> button.visibility = View.GONE
                ButtonsState.VisibilityType.VISIBLE -> button.visibility = View.VISIBLE
                // DISABLED leaves the current visibility unchanged.
                ButtonsState.VisibilityType.DISABLED -> CommonUtils.setDisabled(button!!)
            }
        }
    }

    /**
     * Replaces the order selector click listeners so that, when the device is connected,
     * the order selection dialog is shown with the original listener
     */
    private fun ModuleBase.setListeners(orderDataList: List<OrderData>) {
        // Only listeners that are already set get wrapped. The order selection dialog opens only
        // when the device is connected, and it receives the original listener.
        leftClickListenerForOrderSelector?.let { listener ->
            setLeftClickListenerWithOrderSelector { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, listener, extraData)
                }
            }
        }
        middleClickListenerForOrderSelector?.let { listener ->
            setMiddleClickListenerWithOrderSelector { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, listener, extraData)
                }
            }
        }
        rightClickListenerForOrderSelector?.let { listener ->
            setRightClickListenerWithOrderSelector { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, listener, extraData)
                }
            }
        }
    }

    companion object {
        private val TAG = TmxTicketsPagerView::class.java.simpleName
    }
}
