package textstyles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes

/**
 * The text styles of the ticketing screens (scope "ticketing"): the tickets-scan screen [obroRel]
 * ("ticketsScan") with its ticket content, empty state and ticket details under it.
 */
object TicketingTextStyles : StyleScope(null) {
    override val styleName: String = "ticketing"

    val obroRel: Sub = Sub(this, "ticketsScan")

    class Sub(parent: StyleScope, override val styleName: String) : StyleScope(parent) {
        val content: Sub by lazy { Sub(this, "ticket") }
        val emptyState: Sub by lazy { Sub(this, "emptyState") }
        val ticketDetails: Sub by lazy { Sub(this, "details") }

        @Composable
        fun style(name: String, size: TextStyleSizes): TextStyle = composeTextStyle(name, size)
    }
}
