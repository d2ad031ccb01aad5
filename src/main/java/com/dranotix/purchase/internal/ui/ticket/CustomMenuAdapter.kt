/*
 * Shows TMGEDPPanelItem entries as RecyclerView rows, each with an icon and a text, and reports
 * taps through onItemClick. Each item is paired with a string that, when non-empty, replaces the
 * item's title. Each view holder sets its click listener once, when it is created, and finds the
 * tapped item by the holder's position at click time.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.retail.R

internal class CustomMenuAdapter(
    private val items: List<Pair<TMGEDPPanelItem, String>>,
    private val onItemClick: (TMGEDPPanelItem) -> Unit
) : RecyclerView.Adapter<CustomMenuAdapter.MenuViewHolder>() {

    inner class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * checkNotNull throws when the holder is created if the inflated layout lacks either view.
         */
        val icon: ImageView = checkNotNull(view.findViewById(R.id.gedp_menu_item_iv))
        val text: TextView = checkNotNull(view.findViewById(R.id.gedp_menu_item_tv))

        init {
            view.setOnClickListener {
                // The position is read when the click happens, not captured at bind, so a recycled
                // holder reports the item it currently shows. NO_POSITION, for a holder that is
                // not bound, is ignored.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemClick(items[pos].first)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.gedp_menu_item, parent, false
        )
        return MenuViewHolder(v)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.first.iconRes)
        // For example, the pair (item, "") shows item.title, while (item, "Help") shows "Help".
        if (item.second.isNotEmpty()) {
            holder.text.text = item.second
        } else {
            holder.text.text = item.first.title
        }
    }
    override fun getItemCount(): Int = items.size
}
