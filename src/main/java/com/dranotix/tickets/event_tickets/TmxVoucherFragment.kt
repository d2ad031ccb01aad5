/*
 * Shows one ticket's added value as a voucher in a TmxVoucherView. newInstance stores the voucher
 * as a serializable argument, and it is read lazily the first time onViewCreated touches it. The
 * view is then filled with a title, a barcode and a description, each only when that field is
 * non-null, plus a formatted amount when both symbol and amount are non-empty.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

class TmxVoucherFragment() : Fragment() {

    companion object {

        private const val ARG_VOUCHER = "arg_voucher"

        /**
         * Use this factory rather than the bare constructor, because without ARG_VOUCHER the first
         * read of voucher throws.
         */
        fun newInstance(voucher: EventTicket.AddedValue) =
            TmxVoucherFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_VOUCHER, voucher)
                }
            }
    }

    /**
     * Both a missing argument and one of another type end in IllegalStateException on first
     * access.
     */
    private val voucher by lazy {
        requireArguments()
            .getSerializable(ARG_VOUCHER) as? EventTicket.AddedValue
            ?: throw IllegalStateException("Voucher is required")
    }

    /**
     * The view is built in code instead of being inflated, and onViewCreated casts it back to
     * TmxVoucherView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        TmxVoucherView(
            context = requireContext()
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as TmxVoucherView).apply {
            voucher.label?.let { setTitle(it) }
            // childFragmentManager is passed so the barcode is shown within this fragment's own
            // child fragments rather than the activity's.
            voucher.barcode?.let {
                setBarcode(
                    fragmentManager = childFragmentManager,
                    barcode = it,
                    description = getString(R.string.tickets_scan_to_redeem)
                )
            }
            voucher.description?.let { addDescriptionOrGone(it) }
            // The amount line needs both symbol and amount to be non-null and non-empty; if either
            // is missing, addAmountOrGone is never called.
            voucher.symbol
                ?.takeIf { it.isNotEmpty() }
                ?.let { _ ->
                    voucher.amount
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { _ ->
                            addAmountOrGone(
                                getString(
                                    R.string.tickets_vouchers_added_value,
                                    voucher.symbol,
                                    voucher.amount
                                )
                            )
                        }
                }
        }
    }
}
