/*
 * A LinearLayout built from a context and optional attributes, keeping a private mutable list
 * typed for SegmentedButton instances.
 */
package com.allevan.lorroren.ui.views.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SegmentedButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(
    context,
    attrs
) {
    private val optionsRadioButton: MutableList<SegmentedButton> = mutableListOf()

}
