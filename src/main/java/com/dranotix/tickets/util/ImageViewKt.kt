package com.dranotix.tickets.util

import android.widget.ImageView
import com.squareup.picasso.Picasso
fun ImageView.loadWithPicasso(imageUrl: String?, defaultImage: Int) {
    // Null or blank URLs skip loading and show the default drawable at once.
    if (!imageUrl.isNullOrBlank()) {
        val viewWidth = context.resources.displayMetrics.widthPixels
        val requestCreator = Picasso.get().load(imageUrl)
        requestCreator.placeholder(defaultImage)
        // Passes the screen width and half of it, e.g. 1080 and 540 px.
        requestCreator.resize(viewWidth, viewWidth / 2)
        // Only scale down, which requires a resize to have been set (Picasso checks it)
        requestCreator.onlyScaleDown()
        requestCreator.into(this, null)
    } else {
        this.setImageDrawable(context.getDrawable(defaultImage))
    }
}
