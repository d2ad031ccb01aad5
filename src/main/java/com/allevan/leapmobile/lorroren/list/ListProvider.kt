package com.allevan.leapmobile.lorroren.list

/**
 * The items of one list screen. Each list feature registers its provider under the qualifier its
 * [com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData.providerQualifier] names.
 */
interface ListProvider {

    /** All items of the list, unfiltered and unsorted. */
    suspend fun getElements(): List<Item>

    /**
     * One item: [name] and [subtitle] are localization keys, [category] its tags (the filters and
     * the interests match them), [photo] its image and [order] its place (items without an order
     * come after the others).
     */
    data class Item(
        val itemId: Any,
        val order: Int?,
        val name: String,
        val subtitle: String?,
        val category: List<String>,
        val photo: String?,
    )
}
