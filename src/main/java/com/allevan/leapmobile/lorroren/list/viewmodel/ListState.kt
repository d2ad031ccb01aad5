/*
 * Holds the list screen's state as one immutable value that can be saved and restored through its
 * own serializer.
 */
package com.allevan.leapmobile.lorroren.list.viewmodel

import androidx.fragment.app.DialogFragment

import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate

import app.list.state.ListViewState
import app.serialization.ComponentSerializable
import app.widgets.indexed.IndexedWidgets

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only filteringPredicate and selectedList are encoded; the transient fields come back as null or
 * an empty list after decoding.
 */
@Serializable
data class ListState(
    @Transient
    val layout: DialogFragment? = null,
    val filteringPredicate: FilteringPredicate.FilteringPredicateComputed? = null,
    val selectedList: Set<SelectedList> = emptySet(),
    @Transient
    val content: ListViewState? = null,
    @Transient
    val authorizedWidgets: List<IndexedWidgets> = emptyList()
) : ComponentSerializable<ListState> {
    /**
     * Returns the serializer generated by the plugin for this class.
     */
    override fun serializer(): KSerializer<ListState> = ListState.serializer()
}
