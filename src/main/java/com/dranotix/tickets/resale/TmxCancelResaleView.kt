/*
 * Shows a title-less confirmation dialog for cancelling a ticket's resale listing. newInstance
 * stores the ticket in the arguments bundle. The ticket is read back lazily, and the presenter is
 * built lazily from it and two injected managers. Both buttons dismiss the dialog first and then
 * pass the choice to the presenter, whose listener is set through setListener.
 */
package com.dranotix.tickets.resale

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.databinding.TicketsFragmentCancelResaleDialogBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import org.koin.core.component.inject

class TmxCancelResaleView : DialogFragment(), TicketsSdkKoinComponent {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
    }

    private var _binding: TicketsFragmentCancelResaleDialogBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    private val ticket: TmxEventTicketsResponseBody.EventTicket by lazy {
        val bundle = requireArguments()
        // The typed getSerializable overload only exists from API 33 on
        val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("ticket_info_object_key", TmxEventTicketsResponseBody.EventTicket::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("ticket_info_object_key") as? TmxEventTicketsResponseBody.EventTicket
        }
        // Throws when the key is absent or holds another type, so a dialog not made through
        // newInstance fails on first use of ticket.
        requireNotNull(serializable)
    }

    private val userInfoManager: UserInfoManager by inject()
    private val tokenManager: TokenManager by inject()
    /**
     * Built on first access, which also reads the arguments, so setListener must only be called
     * after arguments are set, as newInstance does.
     */
    private val presenter: TmxCancelResalePresenter by lazy {
        TmxCancelResalePresenter(ticket, userInfoManager, tokenManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TicketsFragmentCancelResaleDialogBinding.inflate(inflater, container, false)
        binding.ticketsBtnCancelResale.setOnClickListener {
            this.dismiss()
            presenter.onResaleDismiss()
        }
        binding.ticketsBtnOkayResale.setOnClickListener {
            this.dismiss()
            presenter.deleteResale()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment lives
        // on.
        _binding = null
    }

    fun setListener(listener: TmxCancelResaleListener) {
        presenter.setListener(listener)
    }

    companion object {
        fun newInstance(ticket: TmxEventTicketsResponseBody.EventTicket): TmxCancelResaleView {
            return TmxCancelResaleView().apply {
                val args = Bundle().apply {
                    putSerializable("ticket_info_object_key", ticket)
                }
                arguments = args
            }
        }
    }
}
