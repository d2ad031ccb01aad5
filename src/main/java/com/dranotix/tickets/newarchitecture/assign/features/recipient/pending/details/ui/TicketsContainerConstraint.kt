/*
 * Puts an element 16dp below the ticketsContainer reference, aligned to the parent's start. This
 * is the largest gap among these below-placement constraints.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TicketsContainerConstraint(
    private val ticketsContainer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(ticketsContainer.bottom, margin = 16.dp)
        start.linkTo(parent.start)
    }
}
