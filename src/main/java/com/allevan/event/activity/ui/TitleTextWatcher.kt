/*
 * Only afterTextChanged acts. It posts an OverflowCheckRunnable to the view's queue, so the line
 * count is read on a later UI-thread pass rather than in the middle of the text change.
 */
package com.allevan.event.activity.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textview.MaterialTextView

class TitleTextWatcher(private val view: MaterialTextView, private val fragment: DetailFragment<*>) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {
        view.post(OverflowCheckRunnable(view, fragment))
    }
}
