/*
 * Shows one price line as a horizontal row: a description and a currency-formatted amount. bind
 * fills both texts, and setTotalStyle bolds both of them. The layout is inflated into this view
 * lazily, on the first access to either text view.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.dranotix.tickets.databinding.TicketsFragmentTicketdetailsitemPriceItemBinding
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale

import java.util.Locale

class PriceBreakdownItemView(context: Context) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
    }

    private val root by lazy {
        TicketsFragmentTicketdetailsitemPriceItemBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )
    }
    private val priceDescription by lazy { root.ticketsTvPriceDescription }
    private val priceValue by lazy { root.ticketsTvPriceValue }

    fun bind(description: String?, currencyCode: String?, value: Double) {
        priceDescription.text = description
        // Passes both the raw value string and a two-decimal default-locale string; e.g. 12.5
        // gives "12.5" and, in an English locale, "12.50".
        val formattedPrice = currencyCode.getFormattedPriceWithCurrencyByLocale(
            value.toString(),
            String.format(Locale.getDefault(), "%.2f", value)
        )
        priceValue.text = formattedPrice
    }

    fun setTotalStyle() {
        priceDescription.setTypeface(priceDescription.typeface, Typeface.BOLD)
        priceValue.setTypeface(priceValue.typeface, Typeface.BOLD)
    }
}
