/*
 * Snapshots the scope's constraints on each call. On the first call it seeds the shared start and
 * end states; once both hold a value, later calls send the snapshot through channel instead.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlin.jvm.functions.Function0
import j90.p_2
import nc0.g_2
import androidx.compose.runtime.MutableState
import kotlin.Unit
class PendingTicketItemConstraintSetter(
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: g_2<in RawConstraintSet>
) : p_2<Unit>(0), Function0<Unit> {

    override fun invoke(): Unit {
        invoke_2()
        return Unit
    }

    // Sends the current constraints once both states are set; otherwise seeds the states first.
    fun invoke_2() {
        // The snapshot wraps a clone of containerObject, so a set is built on every call whether
        // it is sent or stored.
        val motionState = RawConstraintSet(constraintLayoutScope.containerObject.clone())
        if (start.value != null && end.value != null) {
            channel.c(motionState)
            return
        }
        start.value = motionState
        // end is read back from start, so after seeding both states hold the same set instance.
        end.value = start.value
    }
}
