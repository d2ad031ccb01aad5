/*
 * Lists drop-down rows, each showing a country name, an icon and a check mark, and passes a tapped
 * row's item to a caller-supplied callback. A row is checked when its market domain equals
 * PrePurchaseSDK.currentMarketDomain at bind time. updateSelectedMarket finds the row for a market
 * and has RecyclerView rebind both the old and new rows.
 */
package com.dranotix.prepurchase.internal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem
import com.dranotix.prepurchase.databinding.PrepurchaseItemDropDownBinding
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

import timber.log.Timber

class TMPrePurchaseDropDownItemAdapter(
    private val items: List<TMPrePurchaseDropDownItem>,
    val clickListener: (TMPrePurchaseDropDownItem) -> Unit,

) : RecyclerView.Adapter<TMPrePurchaseDropDownItemAdapter.ViewHolder>() {

    /**
     * Position of the checked row; it starts at 0 until updateSelectedMarket or a bind of the
     * checked row sets it.
     */
    private var selectedItemPosition = 0

    /**
     * Updates the country, which is chosen by user.
     *
     * @param selectedMarket - chosen by user country of type [TMMarketDomain]
     */
    fun updateSelectedMarket(selectedMarket: TMMarketDomain) {
        // Both rows are rebound, but bind re-reads PrePurchaseSDK.currentMarketDomain, so the
        // check only moves if that value already changed; indexOfFirst yields -1 when no item
        // matches.
        val prevChecked = selectedItemPosition
        selectedItemPosition = items.indexOfFirst { it.marketDomain == selectedMarket }
        notifyItemChanged(prevChecked)
        notifyItemChanged(selectedItemPosition)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Timber.e("XXX-TMPrePurchaseDropDownItemAdapter onBindViewHolder() items: ${items}")
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: PrepurchaseItemDropDownBinding =
            PrepurchaseItemDropDownBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    /**
     * TMPrePurchaseDropDownItemAdapter's inner class
     * Responsible for binding the data from the model to the UI
     */
    inner class ViewHolder(private val binding: PrepurchaseItemDropDownBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TMPrePurchaseDropDownItem) {
            // The checked state comes from the SDK's current market, not from
            // selectedItemPosition.
            val isChecked = PrePurchaseSDK.currentMarketDomain == item.marketDomain

            if (isChecked) {
                selectedItemPosition = adapterPosition
            }

            binding.run {
                tv1.text = item.country
                // INVISIBLE keeps the mark's space, so unchecked rows keep the same layout.
                iv1.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
                iv2.setImageDrawable(root.context.getDrawable(item.icon))
            }
            Timber.e("XXX-TMPrePurchaseDropDownItemAdapter bind() clickListener: ${clickListener}")

            // The listener is reset on every bind, so a recycled view reports its current item.
            itemView.setOnClickListener { clickListener(item) }
        }
    }
}
