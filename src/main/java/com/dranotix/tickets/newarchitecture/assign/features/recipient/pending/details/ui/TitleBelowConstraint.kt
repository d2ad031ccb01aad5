/*
 * Puts an element 8dp below the title reference, aligned to the parent's start edge, so it sits as
 * the next line under the title.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleBelowConstraint(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(title.bottom, margin = 8.dp)
        start.linkTo(parent.start)
    }
}
