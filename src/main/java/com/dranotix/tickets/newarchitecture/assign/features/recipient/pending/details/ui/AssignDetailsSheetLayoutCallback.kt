package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.Measurer2
import e3.w1_2
import i90.l_2
import j90.p_2
import u80.g0_2

/**
 * Placement step that passes the stored measurables and placeable map to measurer.performLayout.
 */
class AssignDetailsSheetLayoutCallback(
    private val measurer: Measurer2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>
) : p_2<g0_2>(1), l_2<Any?, g0_2> {

    override fun invoke(scope: Any?): g0_2 {
        // The scope must be a w1_2.a_2, or the cast throws.
        invoke(scope as w1_2.a_2)
        return g0_2.a
    }

    fun invoke(scope: w1_2.a_2) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
