/*
 * A FrameLayout that inflates the navigate-fab layout into itself when constructed and exposes
 * that binding, so callers reach the child views through it.
 */
package com.allevan.leapmobile.lorroren.ui.views.navigationcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import bindings.NavigateFabBinding

class NavigateBackButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: NavigateFabBinding = NavigateFabBinding.inflate(LayoutInflater.from(context), this)
}
