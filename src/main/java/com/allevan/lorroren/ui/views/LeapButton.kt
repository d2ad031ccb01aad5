/*
 * Restyles a MaterialButton at construction: no elevation and no state list animator, zero top and
 * bottom insets so its height is exactly button_height, a resource corner radius, no all-caps,
 * centred text, and 24.dp() of horizontal padding.
 */
package com.allevan.lorroren.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.material.button.MaterialButton
import com.allevan.nbaallstar.R
import mt.dp

class LeapButton : MaterialButton {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defStyleAttr = 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        elevation = 0f
        setHeight(resources.getDimension(R.dimen.button_height).toInt())
        insetTop = 0
        insetBottom = 0
        cornerRadius = resources.getDimension(R.dimen.button_corner_radius).toInt()
        stateListAnimator = null
        isAllCaps = false
        gravity = Gravity.CENTER
        val horizontalPadding = 24.dp()
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }
}
