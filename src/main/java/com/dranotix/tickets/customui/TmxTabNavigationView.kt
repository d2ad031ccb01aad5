/*
 * Turns a list of titles into TabLayout tabs with white custom TextViews and reports tab changes
 * to one optional NavigationListener. The view registers itself as its own selection listener at
 * construction. It bolds the selected tab's text and restores the regular face when a tab is
 * unselected. The listener is called on selection and on reselection, never on unselection.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.dranotix.tickets.R

class TmxTabNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TabLayout(context, attrs, defStyleAttr), TabLayout.OnTabSelectedListener {
    interface NavigationListener {
        fun onTabChanged(tab: TabLayout.Tab)
    }

    private val boldTypeFace = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    private val regularTypeFace = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    private var tabNavigationListener: NavigationListener? = null

    //define all the tabs we want for the navigation
    fun createTabs(tabTitles: List<String>) {
        // Each call appends tabs and keeps the existing ones. The first tab added to an empty
        // TabLayout is selected automatically, so it turns bold, and it is reported only if the
        // listener was set before this call.
        for (title in tabTitles) {
            val tabTextView = TextView(context)
            tabTextView.setTextColor(resources.getColor(R.color.tickets_white))
            tabTextView.typeface = regularTypeFace
            tabTextView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

            // TEXT_SIZE is in scaled pixels, so the text follows the user's font-size setting.
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE.toFloat())

            tabTextView.contentDescription = title
            tabTextView.text = title
            val tab = newTab()
            tab.customView = tabTextView
            addTab(tab)
        }
    }

    /**
     * Reselecting is reported like a change, which lets the listener react to a tap on the current
     * tab.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        if (tabNavigationListener != null) {
            tabNavigationListener!!.onTabChanged(tab)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        (tab.customView as? TextView)?.apply {
            typeface = boldTypeFace
        }
        if (tabNavigationListener != null) {
            tabNavigationListener!!.onTabChanged(tab)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        (tab.customView as? TextView)?.apply {
            typeface = regularTypeFace
        }
    }

    //register your listener to know when the navigation tab has changed
    fun setTabNavigationListener(tabNavigationListener: NavigationListener?) {
        this.tabNavigationListener = tabNavigationListener
    }

    private companion object {
        const val TEXT_SIZE = 16.0F
    }

    init {
        addOnTabSelectedListener(this)
    }
}
