package app.lambdas

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.image.ConcreteImageService as ImageService
import colorlocals.localColors
import localization.Localizer
import com.allevan.leapmobile.lorroren.color.Color as ThemeColor

/**
 * Colors and text styles are the app-wide locals colorlocals.localColors and
 * locals.localTextStyles, which the color and style scopes read. Localization and images have no
 * fallback, so reading them outside a provider throws.
 */
internal val localLocalization = staticCompositionLocalOf<Localizer> { throw IllegalStateException() }
internal val localImages = staticCompositionLocalOf<ImageService> { throw IllegalStateException() }

/**
 * Provides [values] together with the ripple configuration built from the "ripple" color to [content]
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun ProvideViewLocals(
  vararg values: ProvidedValue<*>,
  content: @Composable () -> Unit
) {
  // A null overscroll configuration disables the overscroll effect for all content. The ripple
  // takes the "ripple" palette color, falling back to transparent, with 0.2 alpha for dragged,
  // focused, hovered and pressed.
  CompositionLocalProvider(
    *values,
    LocalOverscrollConfiguration provides null,
    LocalRippleConfiguration provides RippleConfiguration(
      localColors.current(listOf("ripple")) { ThemeColor(android.graphics.Color.TRANSPARENT, null) },
      RippleAlpha(0.2f, 0.2f, 0.2f, 0.2f)
    ),
  ) {
    content()
  }
}
