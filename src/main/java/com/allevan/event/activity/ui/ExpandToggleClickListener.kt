/*
 * Click handler for the description's show-more control. It animates the description TextView's
 * maxLines between the fragment's collapsed limit and its full line count over 100 ms, and records
 * the matching OverflowState on the fragment.
 */
package com.allevan.event.activity.ui

import android.animation.ObjectAnimator
import android.view.View
import overflow.OverflowState

internal class ExpandToggleClickListener(private val fragment: DetailFragment<*>) : (View) -> Unit {

    override fun invoke(p1: View) {
        with(fragment) {
            val currentLines = binding.detailDescriptionTextView.maxLines
            val nbLines = binding.detailDescriptionTextView.lineCount

            // Only an exact match with collapsedMaxLines counts as collapsed. For example, with a
            // limit of 4 and 10 lines, one click animates 4 to 10 and the next animates 10 to 4.
            // The state is set at once, before the animation ends.
            if (currentLines == collapsedMaxLines) {
                ObjectAnimator.ofInt(
                    binding.detailDescriptionTextView,
                    "maxLines",
                    currentLines,
                    nbLines
                ).setDuration(100).start()

                setOverflowState(OverflowState.Expanded)
            } else {
                ObjectAnimator.ofInt(
                    binding.detailDescriptionTextView,
                    "maxLines",
                    currentLines,
                    collapsedMaxLines
                ).setDuration(100).start()

                setOverflowState(OverflowState.Contracted)
            }
        }
    }
}
