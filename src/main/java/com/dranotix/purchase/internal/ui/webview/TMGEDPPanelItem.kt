package com.dranotix.purchase.internal.ui.webview

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.dranotix.foundation.R

/**
 * The purchase page's toolbar menu entries. [panelId] is the id under which the event page lists
 * the matching panel (PanelListItem.id), [menuItemId] the item in R.menu.tm_purchase_menu, and
 * [title] the label used when the page gives none. MORE opens the overflow popup and has no panel.
 * The ids come from the aapt-generated R (the tree's com.dranotix.retail.R is a decompiled copy
 * whose numbers are not those of the build's resource table).
 */
enum class TMGEDPPanelItem(
    val panelId: String,
    @IdRes val menuItemId: Int,
    @DrawableRes val iconRes: Int,
    val title: String
) {
    FAVORITE("favorite", R.id.purchase_menu_item_favorite, R.drawable.baseline_favorite_border_24, "Favorite"),
    BOOKMARK("bookmark", R.id.purchase_menu_item_bookmark, R.drawable.tm_purchase_ic_bookmark, "Bookmark"),
    EVENT_INFO("eventInfo", R.id.purchase_menu_item_info, R.drawable.outline_info_white_24, "Event Info"),
    ACCESSIBILITY("accessibility", R.id.purchase_menu_item_accessibility, R.drawable.tm_purchase_ic_accessibility, "Accessibility"),
    CALENDAR("calendar", R.id.purchase_menu_item_calendar, R.drawable.outline_date_range_white_24, "Add to Calendar"),
    SHARE("share", R.id.purchase_menu_item_share, R.drawable.tm_icon_share, "Share"),
    MORE("more", R.id.menu_more, R.drawable.tm_purchase_ic_more, "More");

    companion object {
        /** The entry for a selected menu item, null for an id that is none of these. */
        fun fromMenuItemId(@IdRes menuItemId: Int): TMGEDPPanelItem? =
            entries.firstOrNull { it.menuItemId == menuItemId }
    }
}
