package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be turned off: with canScroll false both touch hooks return false,
 * so drags never change the page, while setting currentItem in code still works.
 */
class TmxStickyViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /**
     * Starts true, so the view behaves like a plain ViewPager until setCanScroll(false).
     */
    private var canScroll = true

    fun getCanScroll(): Boolean {
        return canScroll
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (canScroll) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (canScroll) {
            super.onTouchEvent(ev)
        } else false
    }
}
