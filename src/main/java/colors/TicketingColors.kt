package colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.color.brush
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorScope

/**
 * The colours of the ticketing screens (scope "ticketing"): the tickets-scan screen [obroRel]
 * ("ticketsScan") with its ticket content, empty state, button and ticket details under it. A
 * colour the configuration does not name takes the caller's default.
 */
object TicketingColors {
    private val scope: ColorScope = object : ColorScope(null) {
        override fun scopeName(): String = "ticketing"
    }

    val obroRel: Screen = Screen(scope)

    class Screen(parent: ColorScope) {
        private val scope: BackgroundColorScope = object : BackgroundColorScope(parent) {
            override fun scopeName(): String = "ticketsScan"
        }

        val content: Sub = Sub(scope, "ticket")
        val emptyState: Sub = Sub(scope, "emptyState")
        val button: Sub = Sub(scope, "button")
        val ticketDetails: Sub = Sub(scope, "details")

        /** The screen's background: the configured one, else the theme's content background. */
        @Composable
        fun background(): Color = scope.backgroundColorIn()
    }

    /** A part of the screen with colours of its own. */
    class Sub(parent: ColorScope, private val name: String) {
        private val scope = object : ColorScope(parent) {
            override fun scopeName(): String = name
        }

        val closeButton: Sub by lazy { Sub(scope, "closeButton") }

        @Composable
        fun color(name: String, default: () -> Color): Color = scope.brush(name, default)

        @Composable
        fun textColor(): Color = color("text") { Color.Black }
    }
}
