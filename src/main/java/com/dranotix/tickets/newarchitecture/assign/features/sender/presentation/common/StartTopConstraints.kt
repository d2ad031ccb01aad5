/*
 * Pins an element 8dp below the parent's top and to the parent's start. Because it captures
 * nothing, one shared instance serves every composition.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// Extracted lambda from ConstraintLayoutContent
internal object StartTopConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val top = constrainAs.top
        top.linkTo(constrainAs.parent.top, 8.dp)
        val start = constrainAs.start
        start.linkTo(constrainAs.parent.start)
    }
}
