/*
 * Holds the color, text style, localization and image services, and exposes them to composable
 * content through composition locals. Content hands these locals to ProvideViewLocals. Because
 * this is a data class, remember(this) compares builders by their five properties, so an equal
 * builder keeps the lookup lambdas that were already remembered.
 */
package app.lambdas

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleRepository
import lorroren.color.ColorProvider
import app.image.ConcreteImageService as ImageService
import colorlocals.localColors
import locals.localTextStyles
import display.isDarkMode
import com.allevan.leapmobile.lorroren.color.Color as ThemeColor
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles
import localization.Localizer

data class IKViewBuilder(
  val colorRepository: ColorProvider,
  val textStyleRepository: TextStyleRepository,
  val localizationService: Localizer,
  val imageService: ImageService,
  val resources: Resources
) {
  @SuppressLint("ComposableNaming")
  @Composable
  fun Content(content: @Composable () -> Unit) {
    ProvideViewLocals(
      localColors provides run {
        // Uses the repository color for the names. The default is evaluated only when the
        // repository returns null, and it is resolved for the current dark-mode setting of
        // resources.
        remember(this) { { names: List<String>, default: () -> ThemeColor -> Color(colorRepository.getColor(names) ?: default().resolve(resources.isDarkMode())) } }
      },
      localTextStyles provides run {
        // Spreads the fallback list into the resolver's vararg parameter, for example two
        // fallbacks become two separate arguments.
        remember(this) { { levels: List<String>, size: TextStyles.TextStyleSizes, fallbacks: List<TextStyles> -> textStyleRepository.resolve(levels, size, *fallbacks.toTypedArray()) } }
      },
      localLocalization provides localizationService,
      localImages provides imageService,
    ) {
      content()
    }
  }
}
