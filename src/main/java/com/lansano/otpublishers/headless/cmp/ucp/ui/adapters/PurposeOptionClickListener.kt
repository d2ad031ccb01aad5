package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.PurposeOptionsFragment
import com.dranotix.tickets.common.TmxSpecificSeatAdapter
import com.dranotix.tickets.databinding.TicketsViewSeatSelectionItemBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * One listener class serves two click targets. kind picks the branch, and owner, payload and
 * holder must hold the types cast for that branch, or onClick throws ClassCastException.
 */
class PurposeOptionClickListener(
        val owner: Any,
        val kind: Int,
        val payload: Any,
        val holder: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = this.owner as PurposeOptionsFragment
                val adapter = this.payload as PurposesAdapter
                val purposeHolder = this.holder as PurposesAdapter.PurposeHolder
                // Skipped while the fragment is already added, so a repeated tap does not show it
                // a second time.
                if (!fragment.isAdded) {
                    val args = Bundle()
                    args.putParcelableArrayList("CUSTOM_PREF_ARRAY", adapter.customPrefList)
                    args.putString("ITEM_LABEL", adapter.itemLabel)
                    args.putString("ITEM_DESC", adapter.itemDesc)
                    args.putInt("ITEM_POSITION", purposeHolder.adapterPosition)
                    args.putString("DESC_TEXT_COLOR", adapter.descTextColor)
                    args.putBoolean("PURPOSE_TOGGLE_STATE", adapter.purposeToggleState)
                    fragment.setArguments(args)
                    fragment.ucpHandler = adapter.ucpHandler
                    val context = adapter.context
                    // adapter.context must be a FragmentActivity, or this cast throws.
                    fragment.show((context as FragmentActivity).getSupportFragmentManager(), "OT_CONSENT_PREF_OPTION_FRAGMENT_TAG")
                }
            }
            else -> TmxSpecificSeatAdapter.SeatHolder.a(this.owner as TmxSpecificSeatAdapter, this.payload as TmxEventTicketsResponseBody.EventTicket, this.holder as TicketsViewSeatSelectionItemBinding, view)
        }
    }
}
