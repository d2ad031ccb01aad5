package com.dranotix.prepurchase.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem
import com.dranotix.prepurchase.databinding.PrepurchaseCountryDropDownLayoutBinding
import com.dranotix.prepurchase.internal.adapter.TMPrePurchaseDropDownItemAdapter
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener

/**
 * The country drop-down of the pre-purchase toolbar: a popup under [anchor] listing [items]. A
 * chosen market is marked, the popup closes and [listener] hears the market; closing it any other
 * way is reported as a dismissal. Written for this build from its callers (the fragments keep one
 * and update or destroy it; the list's click lambda calls [a]).
 */
class TMPrePurchaseDropDown(
    private val anchor: View,
    items: List<TMPrePurchaseDropDownItem>,
    private var listener: TMPrePurchaseDropDownClickListener?
) {
    private val adapter = TMPrePurchaseDropDownItemAdapter(items) { item -> onRowClicked(this, item) }
    private var popup: PopupWindow? = null
    private var chosen = false

    /** Opens the popup under the anchor and tells the listener the drop-down was clicked. */
    fun show() {
        listener?.onDropDownClicked()
        val binding = PrepurchaseCountryDropDownLayoutBinding.inflate(LayoutInflater.from(anchor.context))
        binding.recyclerView.layoutManager = LinearLayoutManager(anchor.context)
        binding.recyclerView.adapter = adapter
        chosen = false
        popup = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setOnDismissListener {
                // A dismissal after a choice is not reported a second time.
                if (!chosen) listener?.onMenuDismissed()
                popup = null
            }
            showAsDropDown(anchor)
        }
    }

    fun isShowing(): Boolean = popup?.isShowing == true

    /** The page or the location moved the market: the check mark follows it. */
    fun onMarketUpdate(marketDomain: TMMarketDomain) {
        adapter.updateSelectedMarket(marketDomain)
    }

    fun onDestroy() {
        listener = null
        popup?.dismiss()
        popup = null
    }

    companion object {
        /** A row was clicked: mark it, close the popup, then tell the listener the market. */
        @JvmStatic
        fun onRowClicked(dropDown: TMPrePurchaseDropDown, item: TMPrePurchaseDropDownItem): Unit {
            dropDown.chosen = true
            dropDown.adapter.updateSelectedMarket(item.marketDomain)
            dropDown.popup?.dismiss()
            dropDown.listener?.onMenuItemClicked(item.marketDomain)
        }
    }
}
