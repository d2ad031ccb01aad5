/*
 * Wraps the NavigationControlBinding layout in a FrameLayout and inflates it into itself at
 * construction. The binding is public so callers can reach the inner views. It uses the same
 * binding class as NavigateBackButton.
 */
package com.allevan.lorroren.ui.views.navigationcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import rq.NavigationControlBinding

class NavigateCloseButton : FrameLayout {

    val binding: NavigationControlBinding

    constructor(context: Context, attributes: AttributeSet?): this(context, attributes, DEFAULT_STYLE)
    constructor(context: Context, attributes: AttributeSet?, defStyle: Int): super(context, attributes, defStyle) {
        // Both constructors reach this line, so the binding is assigned exactly once.
        binding = NavigationControlBinding.inflate(LayoutInflater.from(context), this)
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
