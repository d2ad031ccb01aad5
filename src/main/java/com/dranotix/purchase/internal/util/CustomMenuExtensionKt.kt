/*
 * Shows a dropdown popup menu below the receiver view, listing the given items in a vertical
 * RecyclerView with dividers and passing the tapped item back. A tap dismisses the popup first and
 * then calls onItemClick. The popup is aligned to the anchor's end edge and shifted by small dp
 * offsets converted to pixels.
 */
package com.dranotix.purchase.internal.util

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.purchase.internal.ui.ticket.CustomMenuAdapter
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.retail.R

const val ELEVATION = 10.0f
const val X_OFFSET_IN_DP = 5
const val Y_OFFSET_IN_DP = 10

fun View.showCustomMenu(
    items: List<Pair<TMGEDPPanelItem, String>>,
    onItemClick: (TMGEDPPanelItem) -> Unit
) {
    val inflater = LayoutInflater.from(context)
    // Inflated with no parent, so the PopupWindow sets the menu's size: the dimension width and
    // the content height.
    val menuView = inflater.inflate(R.layout.layout_custom_popup_menu, null)

    // checkNotNull throws IllegalStateException if the layout has no view with this id.
    val recyclerView = checkNotNull(menuView.findViewById<RecyclerView>(R.id.custom_menu_recycler)).apply {
        layoutManager = LinearLayoutManager(context)
    }

    val width = context.resources.getDimensionPixelSize(R.dimen.custom_menu_width)
    val decoration = DividerItemDecoration(context, LinearLayout.VERTICAL).apply {
        context.getDrawable(R.drawable.simple_divider)?.let { setDrawable(it) }
    }
    // The last argument makes the popup focusable; together with outside touch and a background, a
    // tap outside closes it.
    val popupWindow = PopupWindow(menuView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        elevation = ELEVATION
        setBackgroundDrawable(context.getDrawable(R.color.cosmos))
        isOutsideTouchable = true
    }

    recyclerView.addItemDecoration(decoration)
    // The popup is dismissed before the caller's callback runs, so it closes even if onItemClick
    // throws.
    val panelCallback: (TMGEDPPanelItem) -> Unit = { item ->
        popupWindow.dismiss()
        onItemClick(item)
    }
    recyclerView.apply { adapter = CustomMenuAdapter(items, panelCallback) }

    // At density 2.0, 10 dp becomes 20 px and 5 dp becomes 10 px; toInt drops any fraction.
    val offsetY = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, Y_OFFSET_IN_DP.toFloat(), context.resources.displayMetrics
    ).toInt()
    val offsetX = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, X_OFFSET_IN_DP.toFloat(), context.resources.displayMetrics
    ).toInt()

    // Places the popup offsetY pixels below the anchor and moves it offsetX pixels in the negative
    // x direction from the end-aligned position.
    popupWindow.showAsDropDown(this, -offsetX, offsetY, Gravity.END)
}
