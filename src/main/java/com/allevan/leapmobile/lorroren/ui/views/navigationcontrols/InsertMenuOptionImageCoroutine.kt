/*
 * A suspending callback that shows a loaded image's drawable in the one ImageView it was created
 * with.
 */
package com.allevan.leapmobile.lorroren.ui.views.navigationcontrols

import android.widget.ImageView
import app.image.ImageResult

class InsertMenuOptionImageCoroutine(
    private val imageView: ImageView
) : suspend (ImageResult) -> Unit {
    override suspend fun invoke(result: ImageResult) {
        imageView.setImageDrawable(result.drawable)
    }
}
