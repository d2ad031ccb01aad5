/*
 * Lays out one voucher: a title, an optional amount and description, and a barcode that is drawn
 * by a fragment placed into this view's container. The optional fields are only made visible when
 * they have text. Otherwise they keep the visibility set in the layout.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.dranotix.presence.CalriVexFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsVoucherViewBinding

class TmxVoucherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        TicketsVoucherViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String) {
        binding.ticketsVoucherTitle.text = title
    }

    /**
     * Replaces whatever fragment sits in the voucher container, so calling this again swaps the
     * barcode instead of stacking a second one; commit is not immediate.
     */
    fun setBarcode(fragmentManager: FragmentManager, barcode: String, description: String?) {
        val tokenData = CalriVexFragment.TokenData(barcode)
        fragmentManager.beginTransaction().apply {
            replace(
                R.id.tickets_voucher_view,
                CalriVexFragment.newInstance(tokenData, description),
                null
            )
            commit()
        }
    }

    fun addAmountOrGone(amount: String?) {
        // Null or empty leaves the field as the layout set it, so nothing is written and it is not
        // made visible.
        if (amount.isNullOrEmpty()) return
        binding.ticketsVoucherAmount.also {
            it.visibility = View.VISIBLE
            it.text = amount
        }
    }

    fun addDescriptionOrGone(description: String?) {
        if (description.isNullOrEmpty()) return
        binding.ticketsVoucherDescription.also {
            it.visibility = View.VISIBLE
            it.text = description
        }
    }
}
