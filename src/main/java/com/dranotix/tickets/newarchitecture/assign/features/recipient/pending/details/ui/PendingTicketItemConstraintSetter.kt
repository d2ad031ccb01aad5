package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import i90.a_2
import j90.p_2
import nc0.g_2
import q1.m1_2
import u80.g0_2

/**
 * Mirrors AssignDetailsSheetSetupLambda line for line, taking the constraint set from
 * constraintLayoutScope.
 */
class PendingTicketItemConstraintSetter(
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val start: m1_2<Any?>,
    private val end: m1_2<Any?>,
    private val channel: g_2<in RawConstraintSet>
) : p_2<g0_2>(0), a_2<g0_2> {

    override fun invoke(): g0_2 {
        invoke_2()
        return g0_2.a
    }

    // Sends the current constraints once both states are set; otherwise seeds the states first.
    fun invoke_2() {
        // Built on every call, even when it is only used to seed the states.
        val motionState = RawConstraintSet(constraintLayoutScope.containerObject.clone())
        if (start.value != null && end.value != null) {
            channel.c(motionState)
            return
        }
        // When either state is null, both are overwritten with one shared instance and channel
        // gets nothing.
        start.value = motionState
        end.value = start.value
    }
}
