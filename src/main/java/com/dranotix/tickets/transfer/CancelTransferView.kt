/*
 * Shows a modal dialog asking the user to confirm cancelling a transfer, with its content drawn by
 * the Compose CancelTransferScreen. The screen runs inside the SDK's own Koin app and theme. The
 * two constructor callbacks report the outcome: accepting runs onAccept and then closes the
 * dialog. Every close, including after accept, ends in the onDismiss override, which runs
 * onDismiss.
 */
package com.dranotix.tickets.transfer

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import org.koin.compose.KoinIsolatedContext

internal class CancelTransferView(
    private val onAccept: ()->Unit,
    private val onDismiss: ()->Unit
) : DialogFragment(), TicketsSdkKoinComponent {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            setCanceledOnTouchOutside(false)
            setContentView(
                ComposeView(requireContext()).apply {
                    setContent {
                        KoinIsolatedContext(context = TicketsSdkKoinContext.koinApp) {
                            TicketsSDKTheme {
                                // Accepting runs onAccept first, then dismiss(), which reaches the
                                // onDismiss override, so the caller's onDismiss also fires after
                                // onAccept.
                                val onAcceptFn = {
                                    onAccept.invoke()
                                    dismiss()
                                }
                                val onDismissFn = {
                                    dismiss()
                                }
                                CancelTransferScreen(
                                    onAccept = onAcceptFn,
                                    onCancel = onDismissFn
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * super.onDismiss runs before the callback, so the caller sees the fragment already dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

}
