@file:JvmName("AnalyticsParameters")

package app.analytics

import tracking.screenNameKey

/*
 * The event parameters the app's events share. Each is one instance, built on first read, so a
 * provider's own name for it (ProviderTitles.register) reaches every event that sends it.
 */
private val itemIdParameter by lazy { EventParameter("item_id") }
private val itemNameParameter by lazy { EventParameter("item_name") }
private val itemCategoryParameter by lazy { EventParameter("item_category") }
private val labelParameter by lazy { EventParameter("label") }
private val filterNameParameter by lazy { EventParameter("filter_name") }
private val filterIdParameter by lazy { EventParameter("filter_id") }

/** The tapped or shown item's id. */
val EventParameter.Companion.itemId: EventParameter get() = itemIdParameter

/** The tapped or shown item's name. */
val EventParameter.Companion.itemName: EventParameter get() = itemNameParameter

/** The id of what was clicked: the item id. */
val EventParameter.Companion.clickIdKey: EventParameter get() = itemIdParameter

/** The value sent with a tap: the item name. */
val EventParameter.Companion.valueKey: EventParameter get() = itemNameParameter

/** The group an item belongs to. */
val EventParameter.Companion.groupKey: EventParameter get() = itemCategoryParameter

val EventParameter.Companion.label: EventParameter get() = labelParameter

val EventParameter.Companion.filterName: EventParameter get() = filterNameParameter

val EventParameter.Companion.filterId: EventParameter get() = filterIdParameter

/** The screen an event was sent from (the screen-view event's own screen name parameter). */
val EventParameter.Companion.screenName: EventParameter get() = screenNameKey.value
