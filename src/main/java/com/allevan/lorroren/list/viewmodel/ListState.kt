/*
 * Holds the list screen's state as a serializable value. Only the filtering predicate and the
 * selected items are written out. The dialog layout, content and authorized widgets are
 * @Transient, so they come back as their defaults after decoding.
 */
package com.allevan.lorroren.list.viewmodel

import androidx.fragment.app.DialogFragment
import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import listing.ListContent
import listing.SelectedItem
import app.serialization.ComponentSerializable
import widget.Widget

@Serializable
data class ListState constructor(
    @Transient val layout: DialogFragment? = null,
    val filteringPredicate: FilteringPredicate.FilteringPredicateComputed? = null,
    val selectedList: Set<SelectedItem> = emptySet(),
    @Transient val content: ListContent? = null,
    @Transient val authorizedWidgets: List<Widget> = emptyList()
) : ComponentSerializable<ListState> {
    override fun serializer(): KSerializer<ListState> = ListState.serializer()
}
