/*
 * Supplies a constraint block that places an element right of a referenced element, top-aligned
 * with it, and stretches it to the parent's end and bottom.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CancelButtonConstraints(private val cancelButton: ConstrainedLayoutReference) :
    (ConstrainScope) -> (Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(cancelButton.end)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(cancelButton.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // Width fills the span between the reference's end and the parent's end.
        scope.width = Dimension.fillToConstraints
    }
}
