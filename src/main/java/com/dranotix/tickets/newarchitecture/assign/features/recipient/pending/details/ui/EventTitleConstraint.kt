/*
 * Puts an element directly under the eventTitle reference with no margin, aligned to the parent's
 * start edge.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EventTitleConstraint(
    private val eventTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(eventTitle.bottom)
        start.linkTo(parent.start)
    }
}
