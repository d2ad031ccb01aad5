/*
 * Puts an element just before counterIcon by linking its end to that icon's start. It also links
 * its top and bottom to the icon's top and bottom, and fillToConstraints stretches its height to
 * match.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CounterIconConstraint(
    private val counterIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(counterIcon.top)
        bottom.linkTo(counterIcon.bottom)
        end.linkTo(counterIcon.start)
        height = Dimension.fillToConstraints
    }
}
