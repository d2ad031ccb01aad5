/*
 * Puts an element 8dp below the eventInfo reference, aligned to the parent's start. The reference
 * is the element above, not the one being placed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EventInfoConstraint(
    private val eventInfo: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(eventInfo.bottom, margin = 8.dp)
        start.linkTo(parent.start)
    }
}
