/*
 * Forwards the placement scope it receives, along with the measurables and placeable map captured
 * at construction, to Measurer2.performLayout.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.Measurer2
import e3.w1_2
import kotlin.jvm.functions.Function1
import j90.p_2
import kotlin.Unit
class AssignDetailsSheetLayoutCallback(
    private val measurer: Measurer2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>
) : p_2<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(scope: Any?): Unit {
        // An argument that is not a w1_2.a_2 fails this cast, and performLayout is not reached.
        invoke(scope as w1_2.a_2)
        return Unit
    }

    fun invoke(scope: w1_2.a_2) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
