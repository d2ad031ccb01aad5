package textstyles

import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope

/**
 * The text style scopes of the screens: a screen's styles are looked up under its name in the text
 * style configuration's overrides.
 */
object TextStyleCatalog {
    val widgetCollection: StyleScope = Screen("widgetCollection")

    /** The styles shared by the widgets of the widget collections. */
    val widget: StyleScope = Screen("widget")

    val unregisteredAccount: StyleScope = Screen("unregisteredAccount")

    val accountSummary: StyleScope = Screen("accountSummary")

    val accountProfileWidget: StyleScope = Screen("accountProfileWidget")

    val banner: StyleScope = Screen("banner")

    val titleCounter: StyleScope = Screen("titleCounter")

    val linksCollection: StyleScope = Screen("linksCollection")

    val imageCollection: StyleScope = Screen("imageCollection")

    val imageCollectionItem: StyleScope = Screen("imageCollectionItem")

    /** The older list screens (performers, activities, locations). */
    val list: StyleScope = Screen("list")

    /** The plain screens (web pages) with a top bar. */
    val screen: StyleScope = Screen("screen")

    private class Screen(override val styleName: String) : StyleScope(null)
}
