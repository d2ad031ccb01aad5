/*
 * Builds a cache key from the Uri string, appending the night-mode bits for android.resource URIs
 * so light and dark resource variants are cached separately.
 */
package app.cache

import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

/**
 * Generates a key for [Uri].
 */
class UriKeyGenerator : KeyGenerator<Uri> {
  override fun generateKey(uri: Uri, options: Options): String {
    if (uri.scheme == "android.resource") {
      val uiMode =
        options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
      return uri.toString() + "-" + uiMode
    }
    return uri.toString()
  }
}
