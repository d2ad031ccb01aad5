/*
 * Glide listener for drawable loads that only logs the root causes of a failure; both callbacks
 * return false so Glide's normal handling still runs.
 */
package com.dranotix.prepurchase.base

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class AbstractHeroLoadListener : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // The exception can be null, and logging is then skipped.
        e?.logRootCauses("Glide")
        return false
    }
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        return false
    }
}
