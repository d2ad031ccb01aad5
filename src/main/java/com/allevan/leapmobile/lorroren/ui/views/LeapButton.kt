/*
 * A MaterialButton that restyles itself when built: flat, with height and corner radius from
 * resources, no vertical insets, mixed-case centred text and 24 dp side padding.
 */
package com.allevan.leapmobile.lorroren.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import app.ui2.dpToPx
import com.google.android.material.button.MaterialButton
import com.allevan.nbaallstar.R

class LeapButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : MaterialButton(context, attrs, defStyle) {
    /**
     * The init block runs after the MaterialButton constructor has read XML attributes, so these
     * values replace any set in a layout or style.
     */
    init {
        elevation = 0f
        resources.run {
            height = getDimension(R.dimen.button_height).toInt()
            insetTop = 0
            insetBottom = 0
            cornerRadius = getDimension(R.dimen.button_corner_radius).toInt()
        }
        stateListAnimator = null
        isAllCaps = false
        gravity = Gravity.CENTER
        val horizontalPadding = 24.dpToPx
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }
}
