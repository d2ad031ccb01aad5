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
    val fragment: TvFilterHostFragment
) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Same steps as FilterFocusScrollListener, but for the host fragment's list. It acts only
        // on filter item cards with a valid position and clears the flag before passing the
        // position on.
        if (newFocus != null && newFocus.getId() == R.id.ot_tv_filter_item_card) {
            val filterList = fragment.filterList
            val position = RecyclerView.M(newFocus)
            if (position != RecyclerView.NO_POSITION) {
                val layoutManager = filterList.getLayoutManager() as LinearLayoutManager
                val linearLayoutManager = layoutManager
                if (linearLayoutManager.i) {
                    linearLayoutManager.i = false
                    linearLayoutManager.j = 0

                    val rv = linearLayoutManager.b
                    rv?.c?.n()
                }
                linearLayoutManager.d1(position)
            }
        }
    }
}
