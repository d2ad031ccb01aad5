/*
 * A plain LinearLayout with no added behaviour; its only constructor takes attributes, as used
 * when inflating from XML.
 */
package com.allevan.leapmobile.lorroren.ui.views.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SegmentedButtonGroup constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        ArrayList<Any>()
    }
}
