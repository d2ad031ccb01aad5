/*
 * Reacts to global focus changes in the view tree, but only when a view with the filter item card
 * id gains focus. The card's position comes from RecyclerView.M. When that position is not
 * NO_POSITION, the filter list's layout manager is cast to LinearLayoutManager. If its flag i is
 * set, i is cleared, j is reset to 0 and n is called through b; d1 then always gets the position.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allevan.nbaallstar.R

class FilterFocusScrollListener(
    val fragment: TvFilterFragment
) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        val filterStyle = TvFilterFragment.filterStyle

        if (newFocus != null && newFocus.getId() == R.id.ot_tv_filter_item_card) {
            val filterList = fragment.filterList
            val position = RecyclerView.M(newFocus)
            if (position != RecyclerView.NO_POSITION) {
                val layoutManager = filterList.getLayoutManager() as LinearLayoutManager
                val linearLayoutManager = layoutManager
                // The reset runs only while i is set, so each later focus change skips it and goes
                // straight to d1.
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
