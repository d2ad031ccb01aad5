/*
 * Snapshots the layout scope's container into a RawConstraintSet and routes it. The first snapshot
 * seeds both start and end, and later snapshots are passed to channel.c.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import kotlin.jvm.internal.Lambda
import nc0.g_2
import androidx.compose.runtime.MutableState
// Extracted lambda from ConstraintLayoutContent
class ConstraintLayoutSetBuilder(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: g_2<ConstraintSet>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // If either state is null, both get the same snapshot. For example, start null and end set
        // results in both being replaced, so they never start out different.
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            channel.c(set)
        }
    }
}
