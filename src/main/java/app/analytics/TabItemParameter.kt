@file:JvmName("TabItemParameter")

package app.analytics

/** The tapped tab bar item's name, sent with "tab_bar/tab_tap". */
val EventParameter.Companion.tabItem: EventParameter
    get() = EventParameter("tabItem")
