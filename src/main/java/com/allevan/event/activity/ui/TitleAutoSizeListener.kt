/*
 * One-shot layout listener for the title. If the text wraps past maxLines, it enables uniform
 * autosizing from 22 to 26 sp in 1 sp steps and raises maxLines to the current count, for example
 * from 2 to 3. It removes itself after the first layout either way.
 */
package com.allevan.event.activity.ui

import android.util.TypedValue
import android.view.ViewTreeObserver
import databinding.DetailFragmentBinding

class TitleAutoSizeListener(private val binding: DetailFragmentBinding) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        with(binding.detailTitleTextView) {
            if (lineCount > maxLines) {
                setAutoSizeTextTypeUniformWithConfiguration(
                    TITLE_AUTOSIZE_MIN,
                    TITLE_AUTOSIZE_MAX,
                    TITLE_AUTOSIZE_STEP,
                    TypedValue.COMPLEX_UNIT_SP
                )
                maxLines = lineCount
            }
        }
        binding.detailTitleTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    companion object {
        private const val TITLE_AUTOSIZE_MIN = 22
        private const val TITLE_AUTOSIZE_MAX = 26
        private const val TITLE_AUTOSIZE_STEP = 1
    }
}
