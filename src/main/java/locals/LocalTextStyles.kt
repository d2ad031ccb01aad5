package locals

import androidx.compose.runtime.staticCompositionLocalOf
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleRepository
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles
import di.serviceLocator

/**
 * Resolves a text style for a scope path, a size slot and fallbacks inside a composition. Without
 * a provider it asks the app's TextStyleRepository, as StyleScope.resolveStyle does.
 */
val localTextStyles = staticCompositionLocalOf<(List<String>, TextStyles.TextStyleSizes, List<TextStyles>) -> TextStyles> {
    { levels, size, fallbacks ->
        serviceLocator().resolve<TextStyleRepository>().resolve(levels, size, *fallbacks.toTypedArray())
    }
}
