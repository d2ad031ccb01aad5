package textstyles

import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope

/**
 * The text style scopes of the screens: a screen's styles are looked up under its name in the text
 * style configuration's overrides.
 */
object TextStyleCatalog {
    val widgetCollection: StyleScope = Screen("widgetCollection")

    private class Screen(override val styleName: String) : StyleScope(null)
}
