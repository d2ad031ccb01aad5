/*
 * Constrains the ticket icon vertically from the title's top to the status line's bottom and pins
 * its start to the parent's start.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PendingTicketItemIconConstraints(
    private val title: ConstrainedLayoutReference,
    private val subtitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(title.top)
        constrainAs.bottom.linkTo(subtitle.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
