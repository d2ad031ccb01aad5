package app.lambdas

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleRepository
import lorroren.color.ColorProvider
import app.image.ImageService
import localization.Localizer

/**
 * Data-class equality of these services decides when Content rebuilds the remembered lambdas.
 */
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
        // Keyed on this builder so the lambda stays the same instance. A new value would make
        // every reader of the static local recompose each time Content runs.
        remember(this) { { names: List<String>, default: () -> Color -> colorRepository.colorOf(names, default) } }
      },
      localTextStyles provides run {
        remember(this) { { color: Color, align: TextAlign, decoration: TextDecoration -> textStyleRepository.textStyle(color, align, decoration) } }
      },
      localLocalization provides localizationService,
      localImages provides imageService,
    ) {
      content()
    }
  }
}
