/*
 * Glide listener for the category hero image that logs failed loads.
 */
package com.dranotix.prepurchase.base

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PrePurchaseBaseFragmentSetUpCategoryHeroListener : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Each root cause of the GlideException is logged with the Glide tag, skipped when e is
        // null.
        e?.logRootCauses("Glide")
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // False hands the ready drawable to Glide's default handling, which sets it on the target.
        return false
    }
}
