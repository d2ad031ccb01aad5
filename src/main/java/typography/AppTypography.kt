package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes

/** The text styles of the onboarding pages' composables (scope "onboarding"). */
object AppTypography {
    val onboarding: Onboarding = Onboarding()

    class Onboarding : StyleScope(null) {
        override val styleName: String = "onboarding"

        /** The action card's buttons' labels. */
        val button: TextStyle
            @Composable get() = composeTextStyle("button", TextStyleSizes.headlineS)
    }
}
