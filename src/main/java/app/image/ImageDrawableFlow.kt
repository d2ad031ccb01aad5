/*
 * Turns an asset name into a flow of image states for display. Names with no asset end at once
 * with a drawable the app ships or a placeholder. A known asset that is not yet downloaded first
 * gets a shimmer, built and configured inline, while the load goes ahead. After that, the flow
 * emits the decoded image or, if none was produced, a ready state holding a sized fallback
 * drawable. The `hideIfUnknown` and `hideIfLoading` flags swap placeholder, shimmer and fallback
 * for null.
 */
package app.image

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.GradientDrawable
import android.view.animation.LinearInterpolator
import animation.ShimmerDrawable
import animation.ShimmerSettings
import com.allevan.leapmobile.core.asset.recipe.Asset
import com.allevan.nbaallstar.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.math.max
import kotlin.math.min

/**
 * Emits in order: Image with the drawable the app ships under the name, else Placeholder, when no
 * asset matches the name; otherwise a Shimmer first if the asset isn't downloaded yet, then Image
 * on success or Ready with a fallback drawable.
 */
fun ConcreteImageService.getImageDrawable(
    name: String?,
    hideIfUnknown: Boolean,
    formatName: Asset.Format.Type,
    hideIfLoading: Boolean,
): Flow<ImageResult> = flow {
    val imageAsset = findAsset(name)
    if (imageAsset == null) {
        // A name no asset has is the drawable the app ships under that name, when there is one.
        shippedDrawable(name)?.let { emit(ImageResult.Image(drawable = it)); return@flow }
        // With `hideIfUnknown` set, the Placeholder carries null, so nothing is drawn for an
        // unknown name.
        val imageDrawable = if (hideIfUnknown) {
            null
        } else {
            getPlaceholderDrawable()
        }
        emit(ImageResult.Placeholder(imageDrawable))
        return@flow
    }

    // Only assets the manager lists as available are loaded straight away; any other asset gets a
    // shimmer first.
    val isAssetLoadable = assetsManager.availableAssets().contains(imageAsset)
    val imageAssetDrawable = if (!isAssetLoadable) {
        val shimmer = if (!hideIfLoading) {
            ShimmerDrawable(imageAsset.aspectRatio).apply {
                val shimmerSettings = ShimmerSettings.Builder().settings
                shimmerSettings.useAlphaMask = false
                shimmerSettings.duration = 900L
                val baseColor = resources.getColor(R.color.undetermined_state)
                shimmerSettings.intensity = 0f
                shimmerSettings.repeatDelay = 1200L
                shimmerSettings.spread = 0.7f
                shimmerSettings.autoStart = true
                val colors = shimmerSettings.colors
                colors[0] = baseColor
                colors[1] = Color.WHITE
                colors[2] = Color.WHITE
                colors[3] = baseColor
                // Gradient stops: a narrow highlight centred in a band of the given spread
                val positions = shimmerSettings.positions
                // With a spread of 0.7 the four stops are 0.15, 0.4995, 0.5005 and 0.85, so white
                // fills only a thin line at the centre.
                positions[0] = max((1f - 0.7f) / 2f, 0f)
                positions[1] = max(0.4995f, 0f)
                positions[2] = min(0.5005f, 1f)
                positions[3] = min((shimmerSettings.spread + 1f) / 2f, 1f)
                settings = shimmerSettings
                // The alpha mask was switched off above, so this always picks SRC_IN here.
                val mode = if (settings!!.useAlphaMask) PorterDuff.Mode.DST_IN else PorterDuff.Mode.SRC_IN
                paint.xfermode = PorterDuffXfermode(mode)
                updateShader()
                if (settings != null) {
                    // Rebuild the animator, keeping it running if it already was
                    val started: Boolean
                    val previousAnimator = valueAnimator
                    if (previousAnimator != null) {
                        started = previousAnimator.isStarted
                        // Cancelling and dropping listeners stops the old animator from still
                        // driving `updateListener` next to the new one.
                        previousAnimator.cancel()
                        previousAnimator.removeAllUpdateListeners()
                    } else {
                        started = false
                    }
                    // With 1200 and 900 the values run 0 to about 2.33 over 2100
                    // ms per cycle.
                    val animator = ValueAnimator.ofFloat(0f, settings!!.repeatDelay.toFloat() / settings!!.duration + 1f)
                    animator.interpolator = LinearInterpolator()
                    animator.repeatMode = settings!!.repeatMode
                    animator.startDelay = 0L
                    animator.repeatCount = settings!!.repeatCount
                    // The 900 ms sweep plus the 1200 ms delay makes each cycle 2100 ms long.
                    animator.duration = settings!!.duration + settings!!.repeatDelay
                    animator.addUpdateListener(updateListener)
                    // A new animator starts here only if the one it replaces was running;
                    // otherwise it is built but not started.
                    if (started) {
                        animator.start()
                    }
                    valueAnimator = animator
                }
                invalidateSelf()
            }
        } else {
            null
        }
        emit(ImageResult.Shimmer(shimmer))
        // An asset that is not downloaded is still loaded if `isLoadable` allows it; otherwise the
        // null result leads to the Ready fallback below.
        if (isLoadable(imageAsset)) getImageDrawableFromAsset(
            imageAsset = imageAsset,
            formatName = formatName,
        ) else null
    } else {
        getImageDrawableFromAsset(
            imageAsset = imageAsset,
            formatName = formatName,
        )
    }
    // Any drawable found ends the flow, so Ready is emitted only when loading produced nothing.
    if (imageAssetDrawable != null) {
        emit(ImageResult.Image(drawable = imageAssetDrawable))
        return@flow
    }
    val placeHolderDrawable = if (hideIfLoading) {
        null
    } else {
        // The fallback is sized to the asset's aspect ratio at a height of 1000; a ratio of 1.5
        // gives 1500 by 1000.
        getAspectPlaceholderDrawable(imageAsset.aspectRatio) ?: GradientDrawable().apply {
            setColor(resources.getColor(R.color.undetermined_state))
            setSize((imageAsset.aspectRatio * 1000).toInt(), 1000)
        }
    }
    emit(ImageResult.Ready(drawable = placeHolderDrawable))
}
