/*
 * Turns image loading from the image service in localImages into Painters for composables. While
 * no drawable is available, it shows a RatioPainter with the known ratio instead. The file also
 * has a main-looper handler and a helper that reads a Drawable's intrinsic size.
 */
package app.lambdas

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import app.image.ImageResult
import com.allevan.leapmobile.core.asset.recipe.Asset
import com.allevan.leapmobile.lorroren.ui.compose.DrawablePainter
import com.allevan.leapmobile.lorroren.ui.compose.RatioPainter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.shareIn

/**
 * Handler bound to the main looper, created on first access.
 */
internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

/**
 * Painter for the image at [url]; until it is loaded, a [RatioPainter] with the locally known ratio is used
 */
@Composable
internal fun rememberAsyncPainter(
  url: String?,
  fromMemoryCacheOnly: Boolean = false,
  localOnly: Boolean = false,
  preferredFormat: Asset.Format.Kind? = null
): Painter {
  // The shared image flow runs in this scope on Dispatchers.IO and is cancelled when this
  // composable leaves the composition.
  val scope = rememberCoroutineScope { Dispatchers.IO }
  val imageService = localImages.current

  // This lookup is not remembered, so it runs again on every recomposition.
  val localRatio = run {
      // A ratio is only looked up for a URL that may be fetched remotely: a null URL or either
      // cache-only flag skips the lookup, leaving the ratio null.
      val sourceUrl = if (url == null || fromMemoryCacheOnly || localOnly) {
          null
      } else {
          url
      }
      sourceUrl?.let {
      imageService
        .load(it, preferredFormat)
    }
  }

  // Keyed on url only, so changing fromMemoryCacheOnly, localOnly or preferredFormat alone keeps
  // the existing flow.
  val imageFlow = remember(url) {
    // conflate keeps only the newest result when collection lags, SharingStarted.Lazily starts
    // fetching on the first collector, and replay = 1 gives a late collector the latest result.
    imageService
      .fetch(url, fromMemoryCacheOnly, localOnly, preferredFormat)
      .conflate()
      .shareIn(scope, SharingStarted.Lazily, replay = 1)
  }
  // The initial Loading(null) state means the first frame has no drawable and shows the ratio
  // placeholder.
  val asyncDrawable = imageFlow.collectAsState(ImageResult.Loading(null)).value

  return rememberDrawablePainter(
    drawable = asyncDrawable.drawable,
    ratio = localRatio
  )
}

/**
 * Keyed on drawable only, so a new ratio with the same drawable keeps the old painter. mutate()
 * gives the painter its own drawable state, so changes it makes do not spread to drawables sharing
 * the same constant state.
 */
@Composable
internal fun rememberDrawablePainter(drawable: Drawable?, ratio: Float? = null): Painter = remember(drawable) {
  when (drawable) {
    null -> {
      RatioPainter(ratio)
    }
    else -> DrawablePainter(drawable.mutate())
  }
}

internal fun Drawable.intrinsicSize(): Size {
  // Android reports -1 when there is no intrinsic dimension. A 120 by -1 drawable therefore yields
  // Size.Unspecified.
  return if (intrinsicWidth < 0 || intrinsicHeight < 0) {
    Size.Unspecified
  } else {
    // A 120 by 80 drawable gives Size(120f, 80f).
    Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
  }
}
