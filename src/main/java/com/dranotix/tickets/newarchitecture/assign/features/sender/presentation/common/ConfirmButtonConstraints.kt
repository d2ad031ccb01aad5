/*
 * Supplies a constraint block that places an element between the parent's start and a referenced
 * element's start, 15 dp below a second referenced element, and reaching down to the parent's
 * bottom.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConfirmButtonConstraints(
    private val confirmButton: ConstrainedLayoutReference,
    private val list: ConstrainedLayoutReference
) : (ConstrainScope) -> (Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(confirmButton.start)
        scope.top.linkTo(list.bottom, margin = 15.dp)
        scope.bottom.linkTo(scope.parent.bottom)
        // Width stretches across that whole horizontal span.
        scope.width = Dimension.fillToConstraints
    }
}
