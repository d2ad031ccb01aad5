/*
 * Places an element 4dp below the info reference and at the parent's start, putting the subtitle
 * under the header row. Its owner rebuilds it whenever info changes.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Extracted lambda from ConstraintLayoutContent
internal class SubtitleConstraints(
    private val info: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val top = constrainAs.top
        top.linkTo(info.bottom, 4.dp)
        val start = constrainAs.start
        start.linkTo(constrainAs.parent.start)
    }
}
