/*
 * Decides whether the description overflows its collapsed limit. With a limit of 3, a 5-line text
 * sets Contracted and fades in the gradient view, passing a new ExpandToggleClickListener. Exactly
 * 3 lines is not overflow and sets NoOverflow.
 */
package com.allevan.event.activity.ui

import com.google.android.material.textview.MaterialTextView
import overflow.OverflowState
import viewutils.ViewAnimations

class OverflowCheckRunnable(private val view: MaterialTextView, private val fragment: DetailFragment<*>) : Runnable {
    override fun run() {
        val nbLines = view.lineCount

        if (nbLines > fragment.collapsedMaxLines) {
            fragment.setOverflowState(OverflowState.Contracted)

            ViewAnimations.fade(
                fragment.binding.detailShowMoreGradientView,
                DETAIL_SHOW_MORE_FADE_DURATION,
                ExpandToggleClickListener(fragment)
            )
        } else {
            fragment.setOverflowState(OverflowState.NoOverflow)
        }
    }

    companion object {
        private val DETAIL_SHOW_MORE_FADE_DURATION = 500
    }
}
