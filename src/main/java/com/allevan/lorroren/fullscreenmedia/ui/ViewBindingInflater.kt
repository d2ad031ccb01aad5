/*
 * Builds the full-screen media binding by inflating its layout without a parent, then looking up
 * the image view and both navigation buttons in a fixed order. Each lookup is null-checked before
 * the next one. The first missing view ends the chain, and its id, held in i, is named in the
 * thrown NullPointerException. The root is cast to ConstraintLayout.
 */
package com.allevan.lorroren.fullscreenmedia.ui

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.allevan.lorroren.databinding.FullScreenMediaFragmentBinding
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateCloseButton
import com.allevan.nbaallstar.R
import gj.b_2

object ViewBindingInflater : (LayoutInflater) -> FullScreenMediaFragmentBinding {
    override operator fun invoke(inflater: LayoutInflater): FullScreenMediaFragmentBinding {
        val view: View = inflater.inflate(R.layout.full_screen_media_fragment, null, false)
        // Id of the view currently looked up, reported if it is missing
        var i: Int = R.id.image_full_screen

        val touchImageView = b_2.o(R.id.image_full_screen, view) as TouchImageView?
        if (touchImageView != null) {
            // i is updated before each lookup so the error names the view that actually failed.
            i = R.id.navigate_back_button
            val navigateBackButton = b_2.o(R.id.navigate_back_button, view) as NavigateBackButton?
            if (navigateBackButton != null) {
                i = R.id.navigate_close_button
                val navigateCloseButton = b_2.o(R.id.navigate_close_button, view) as NavigateCloseButton?
                if (navigateCloseButton != null) {
                    return FullScreenMediaFragmentBinding(
                        view as ConstraintLayout,
                        touchImageView,
                        navigateBackButton,
                        navigateCloseButton,
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }
}
