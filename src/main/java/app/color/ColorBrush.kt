package app.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.color.ColorScope
import core.AppUtils
import lorroren.color.ColorProvider

/**
 * The colour [name] of this scope as a Compose colour: the one the colour configuration gives
 * (for the current light/dark mode), else [default] (which may be Color.Unspecified, so a text
 * keeps its style's colour).
 */
@Composable
fun ColorScope.brush(name: String?, default: () -> ComposeColor): ComposeColor =
    AppUtils.getApp().resolve<ColorProvider>().getColor(path(name))?.let { ComposeColor(it) } ?: default()
