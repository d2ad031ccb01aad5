package colorlocals

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.staticCompositionLocalOf
import app.navigation2.ColorResolver
import core.AppUtils
import com.allevan.leapmobile.lorroren.color.Color as ThemeColor

/**
 * Resolves a color for a scope path inside a composition, with a lazy theme default. Without a
 * provider it asks the app's ColorProvider, as the scopes' non-composable lookups do.
 */
val localColors = staticCompositionLocalOf<(List<String>, () -> ThemeColor) -> Color> {
    { path, default -> Color(ColorResolver.resolveColor(AppUtils.getApp(), path, default())) }
}
