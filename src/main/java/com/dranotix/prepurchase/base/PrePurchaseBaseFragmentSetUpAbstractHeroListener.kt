/*
 * Glide listener for the abstract hero image that only logs failures.
 */
package com.dranotix.prepurchase.base

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PrePurchaseBaseFragmentSetUpAbstractHeroListener : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Logs each root cause under the Glide tag; a null exception logs nothing.
        e?.logRootCauses("Glide")
        // Returning false from either callback lets Glide carry on with its default handling of
        // the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
