/*
 * Places an element 12dp below the details reference and aligned with the parent's start. It
 * serves as the tickets list's constraints, and its owner rebuilds it whenever details changes.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Extracted lambda from ConstraintLayoutContent
internal class DetailsConstraints(
    private val details: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val top = constrainAs.top
        top.linkTo(details.bottom, 12.dp)
        val start = constrainAs.start
        start.linkTo(constrainAs.parent.start)
    }
}
