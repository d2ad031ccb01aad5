/*
 * Puts an element directly under the banner reference with no margin, aligned to the parent's
 * start edge, for use as a constrainAs block.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BannerConstraint(
    private val banner: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(banner.bottom)
        start.linkTo(parent.start)
    }
}
