/*
 * Base fragment that passes its context to the SDK component on creation. It provides toolbar back
 * navigation and a system-bar layout adjustment that converts dp values to pixels.
 */
package com.dranotix.purchase.internal.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.dranotix.purchase.internal.MarketPlaceSdkComponent
import com.dranotix.retail.R

open class BaseFragment : Fragment(), MarketPlaceSdkComponent {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the context is set before subclasses build their views.
        setContext(requireContext())
    }

    companion object {
        const val BOTTOM_NAV_BAR_HEIGHT_THRESHOLD_DP = 40
    }

    fun setupToolbar(
        toolbar: Toolbar?, @ColorInt toolbarColor: Int?
    ) {
        toolbar?.setNavigationContentDescription(R.string.tm_back)
        // Routing through the dispatcher lets registered back callbacks intercept before the
        // activity finishes.
        toolbar?.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // A null color leaves the toolbar's themed background unchanged.
        toolbarColor?.let { toolbar?.setBackgroundColor(toolbarColor)}

    }

    fun systemBarUpdate(
        guideLine: View,
        scrimView: View,
        guideLineBegin: Int,
        heightInDp: Int,
        @ColorRes backgroundColor: Int = R.color.cosmos_tm
    ) {
        (guideLine.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Converts dp to pixels by truncation. For example, 24 dp at density 2.75 gives 66 px.
            guideBegin = (guideLineBegin * resources.displayMetrics.density).toInt()
            // Reassigning the params requests a new layout. Mutating them alone would not be
            // applied.
            guideLine.layoutParams = this
        }

        val scrimLayoutParams = scrimView.layoutParams
        // The scrim height uses the same conversion, and the scrim becomes visible with the
        // resolved color.
        scrimLayoutParams.height = (heightInDp * resources.displayMetrics.density).toInt()
        scrimView.visibility = View.VISIBLE
        scrimView.setBackgroundColor(requireContext().getColor(backgroundColor))
        scrimView.layoutParams = scrimLayoutParams
    }
}
