package logintextstyles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes

/**
 * The text styles of the ticketing provider's login screen (scope "garviVexLogin", with its text
 * field under it).
 */
object GarviVexLoginTextStyles : StyleScope(null) {
    override val styleName: String = "garviVexLogin"

    val textField: Sub = Sub(this, "textField")

    @Composable
    fun style(name: String, size: TextStyleSizes): TextStyle = composeTextStyle(name, size)

    class Sub(parent: StyleScope, override val styleName: String) : StyleScope(parent) {
        @Composable
        fun style(name: String, size: TextStyleSizes): TextStyle = composeTextStyle(name, size)
    }
}
