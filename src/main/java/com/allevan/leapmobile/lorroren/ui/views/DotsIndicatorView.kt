/*
 * A LinearLayout preset at construction to place its children in one horizontal row, centred both
 * horizontally and vertically.
 */
package com.allevan.leapmobile.lorroren.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

class DotsIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }
}
