/*
 * A scrolling-view behavior that, besides the usual placement below the AppBarLayout, sets the
 * child's bottom margin to the part of the app bar's scroll range still on screen. On each
 * dependent change it records the app bar and computes that amount. If the amount differs from the
 * last value, it cancels any pending update and schedules a new one on the main looper after 200
 * ms. Rapid scrolling therefore produces a single margin change once it settles.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

internal class FixScrollingFooterBehavior : AppBarLayout.ScrollingViewBehavior {
    
    constructor() : super()
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at -1 so the first computed value, normally zero or more, differs and schedules an
     * update.
     */
    private var lastBottomMargin = -1
    private var appBarLayout: AppBarLayout? = null
    
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        if (dependency is AppBarLayout) {
            appBarLayout = dependency
            val result = super.onDependentViewChanged(parent, child, dependency)
            
            // Adjust the child's bottom margin to reduce space between scrollable content and footer
            adjustChildBottomMargin(child, dependency)
            
            return result
        }
        // Other dependencies are ignored and reported as not changing the child.
        return false
    }
    
    private fun adjustChildBottomMargin(child: View, appBarLayout: AppBarLayout) {
        // Part of the header's scroll range that is still visible
        val hiddenHeight = calculateBottomMargin(appBarLayout)
        
        // Only adjust if the margin changed
        if (hiddenHeight != lastBottomMargin) {
            lastBottomMargin = hiddenHeight
            
            // Debounce the margin update with a delay
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                updateBottomMargin(child, hiddenHeight)
            }, 200)
        }
    }
    
    private fun calculateBottomMargin(appBarLayout: AppBarLayout): Int {
        val totalScrollRange = appBarLayout.totalScrollRange
        // top runs from 0 when expanded to minus the scroll range when collapsed. With a range of
        // 300 and top -100 the result is 200, and fully collapsed gives 0.
        return if (appBarLayout.top + totalScrollRange == 0) 0 else appBarLayout.top + totalScrollRange
    }
    
    private fun updateBottomMargin(
        child: View,
        bottomMargin: Int
    ) {
        // If the child's params are not CoordinatorLayout params, the update is skipped.
        val params = child.layoutParams as? CoordinatorLayout.LayoutParams
        params?.let {
            it.bottomMargin = bottomMargin
            child.layoutParams = it
        }
    }
}
