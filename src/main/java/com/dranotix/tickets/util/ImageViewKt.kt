package com.dranotix.tickets.util

import android.widget.ImageView
import com.squareup.picasso.Picasso
fun ImageView.loadWithPicasso(imageUrl: String?, defaultImage: Int) {
    // Null or blank URLs skip loading and show the default drawable at once.
    if (!imageUrl.isNullOrBlank()) {
        val viewWidth = context.resources.displayMetrics.widthPixels
        val requestCreator = Picasso.d().e(imageUrl)
        val requestData = requestCreator.b
        requestCreator.b(defaultImage)
        // Passes the screen width and half of it, e.g. 1080 and 540 px.
        requestData.a(viewWidth, viewWidth / 2)
        // Only scale down, which requires a resize to have been set
        if (requestData.c == 0 && requestData.b == 0) {
            throw IllegalStateException("onlyScaleDown can not be applied without resize")
        }
        requestData.f = true
        requestCreator.c(this, null)
    } else {
        this.setImageDrawable(context.getDrawable(defaultImage))
    }
}
