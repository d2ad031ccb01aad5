package logincolors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.color.brush
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorScope

/**
 * The colours of the ticketing provider's login screen (scope "garviVexLogin", with its text field
 * and button under it). A colour the configuration does not name takes the caller's default.
 */
object GarviVexLoginColors {
    private val scope: BackgroundColorScope = object : BackgroundColorScope(null) {
        override fun scopeName(): String = "garviVexLogin"
    }

    val textField: Sub = Sub(scope, "textField")
    val button: Sub = Sub(scope, "button")

    /** The screen's background: the configured one, else the theme's content background. */
    @Composable
    fun backgroundColor(): Color = scope.backgroundColorIn()

    @Composable
    fun color(name: String, default: () -> Color): Color = scope.brush(name, default)

    /** A part of the screen with colours of its own. */
    class Sub(parent: ColorScope, private val name: String) {
        private val scope = object : ColorScope(parent) {
            override fun scopeName(): String = name
        }

        @Composable
        fun color(name: String, default: () -> Color): Color = scope.brush(name, default)
    }
}
