package app.presentation.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes

/** Text styles of the widgets that read theirs here, resolved under the theme's text styles. */
object Typographies {
    val countdown: Countdown = Countdown

    /** The countdown widget ("countdown"): its title and digits, the units' labels, and the text shown after the end. */
    object Countdown : StyleScope(null) {
        override val styleName: String = "countdown"

        val title: TextStyle
            @Composable get() = composeTextStyle("title", TextStyleSizes.titleM)

        /** A unit's label under its digits ("seconds" fits the unit's fixed width). */
        val label: TextStyle
            @Composable get() = composeTextStyle("label", TextStyleSizes.captionL)

        val textAfterCountdown: TextStyle
            @Composable get() = composeTextStyle("text", TextStyleSizes.bodyM)
    }
}
