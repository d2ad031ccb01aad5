/*
 * Keeps the focused filter card in view. As a global focus listener it sees every focus change in
 * the view tree, but acts only on views with the filter item card id. It finds the card's adapter
 * position in the fragment's filter list, turns off item prefetch and scrolls the list's
 * LinearLayoutManager to that position.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allevan.nbaallstar.R

/**
 * Handles focus scroll behavior for the Filter host fragment's filter list.
 */
class FilterFocusScrollHandler(
    val fragment: VendorListFilterFragment
) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        if (newFocus != null && newFocus.getId() == R.id.ot_tv_filter_item_card) {
            val filterList = fragment.filterList
            val position = filterList.getChildAdapterPosition(newFocus)
            // NO_POSITION means the card is not bound to an adapter item right now, so no scroll
            // happens.
            if (position != RecyclerView.NO_POSITION) {
                // The cast fails if the filter list uses any other layout manager.
                val layoutManager = filterList.getLayoutManager() as LinearLayoutManager
                val linearLayoutManager = layoutManager
                if (linearLayoutManager.isItemPrefetchEnabled) {
                    linearLayoutManager.isItemPrefetchEnabled = false
                }
                linearLayoutManager.scrollToPosition(position)
            }
        }
    }
}
