/*
 * Binds images and text into Android views. loadImage resolves the image service from the
 * application container and collects its result flow on the IO dispatcher. It applies each result
 * to the view within the given scope. setImageFrom skips the load when the view's tag already
 * holds the same name and a drawable is shown. The text helpers set the string, or for null either
 * hide the view or leave it unchanged.
 */
package app.ui2

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import container.api.ArgsBundle
import config.AppConfig
import app.consent.lookupOrDefault
import app.convert.Converters
import app.image.ImageResult
import app.image.ImageService
import localization.Localizer
import core.AppUtils
import com.allevan.leapmobile.core.asset.recipe.Asset
import com.lansano.otpublishers.headless.Internal.Helper.t_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun loadImage(
    view: ImageView,
    name: String?,
    lifecycleScope: CoroutineScope,
    hideIfUnknown: Boolean = false,
    preload: Boolean = false,
    format: Asset.Format.Variant? = null,
    onResult: (ImageResult) -> Drawable? = { it.drawable }
): Job {
    // The image service is resolved from the application's container.
    val params = emptyArray<Any?>()
    val imageService = Converters.unwrap(
        (AppUtils.getApp() as AppConfig).resolveInstance(ImageService::class, Unit, ArgsBundle(*params))
    ) as ImageService
    return imageService
        .load(name, hideIfUnknown, preload, format)
        .flowOn(Dispatchers.IO)
        .onEach { result ->
            if (result is ImageResult.Fallback || result is ImageResult.Unknown) {
                // The tag is set only for fallback or unknown results, and setImageFrom compares
                // it against the name. A null name gives the tag "null".
                view.tag = name.toString()
            } else {
                view.tag = null
            }
            // Only an Unknown result with hideIfUnknown true gives GONE. Every other case is
            // VISIBLE.
            view.visibility = if (result is ImageResult.Unknown && hideIfUnknown) View.GONE else View.VISIBLE
            (result.drawable as? AnimatedImageDrawable)?.start()
            view.setImageDrawable(onResult(result))
        }.launchIn(lifecycleScope)
}

/**
 * Returns null when the load is skipped, otherwise the Job of the new load.
 */
fun setImageFrom(
    view: ImageView,
    name: String?,
    lifecycleScope: LifecycleCoroutineScope,
    format: Asset.Format.Variant?
) = if (view.tag == name.toString() && view.drawable != null) null else {
    // Clearing first keeps the earlier image from showing while the new one loads.
    view.setImageDrawable(null)
    loadImage(view, name, lifecycleScope, false, false, format) { it.drawable }
}

fun setLocalizedTextOrHide(
    view: TextView,
    localizationService: Localizer,
    s: String?) {
    s?.let {
        view.apply {
            text = localizationService.lookupOrDefault(s)
            visibility = View.VISIBLE
        }
    } ?: view.apply {
        // The text is cleared as well as hidden.
        text = ""
        visibility = View.GONE
    }
}

fun setLocalizedText(view: TextView, s: String?) {
    // A null string leaves the view's text and visibility as they were.
    s?.let {
        view.apply { text = t_2.y(AppUtils.getApp()).lookupOrDefault(s) }
    }
}

fun setTextOrHide(view: TextView, s: String?) {
    s?.let {
        view.apply {
            text = s
            // Unlike setLocalizedTextOrHide, null hides the view but keeps its old text.
            visibility = View.VISIBLE
        }
    } ?: run { view.visibility = View.GONE }
}
