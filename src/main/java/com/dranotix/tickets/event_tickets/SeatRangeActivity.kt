/*
 * Lists seats from intent extras, one line per seat, each spelled out with localized section, row
 * and seat labels. The section, row and seat array must all be present; if any is missing, no
 * adapter is set and the list stays empty. The toolbar's home button closes the screen.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.databinding.TicketsActivitySeatRangeBinding
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge

class SeatRangeActivity : TmxBaseActivity() {
    /**
     * Lazy, so the toolbar getter and onCreate share one inflated binding.
     */
    private val binding by lazy {
        TicketsActivitySeatRangeBinding.inflate(layoutInflater)
    }

    override val toolbar: MaterialToolbar get() = binding.ticketsSeatRangeToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge()

        val secLabel = intent.getStringExtra(SEC_LABEL)
        val rowLabel = intent.getStringExtra(ROW_LABEL)
        val seatsArray = intent.getStringArrayExtra(SEATS_ARRAY)
        if (secLabel != null && rowLabel != null && seatsArray != null) {
            binding.ticketsSeatList.adapter = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                seatsArray.map { seat -> getFullDescription(secLabel, rowLabel, seat) }
            )
        }
    }

    private fun getFullDescription(sec: String, row: String, seat: String): String {
        val secLabel = getString(R.string.tickets_transfer_section)
        val rowLabel = getString(R.string.tickets_transfer_row)
        // Quantity 1 picks the singular plural form, since each line names one seat.
        val seatLabel = resources.getQuantityString(R.plurals.tickets_transfer_seat, 1)
        // Section 101, row B and seat 5 give the section label then 101, the row label then B, and
        // the seat label then 5.
        return "$secLabel $sec, $rowLabel $row, $seatLabel $seat"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes and then returns true; other items go to the base class.
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object {
        // Intent extras
        const val SEC_LABEL = "presence_sdk_extra_section_label"
        const val ROW_LABEL = "presence_sdk_extra_row_label"
        const val SEATS_ARRAY = "presence_sdk_extra_seats_array"
    }
}
