package com.allevan.leapmobile.lorroren.list.viewmodel

import com.allevan.leapmobile.lorroren.list.ui.ListFragment

import app.widgets.indexed.IndexedWidgets

/**
 * Open to the list events of app.list.state, which live in another package, so it cannot be sealed.
 */
abstract class ListEvent {

    data class ScreenLoaded(
        val layout: ListFragment,
        val uiClient: ListViewModel2.UiClient,
    ) : ListEvent()

    data class WidgetsChanged(
        val widgets: List<IndexedWidgets>,
    ) : ListEvent()

    data object ItemsReloaded : ListEvent()

    /** The list's content was rebuilt. */
    data object ContentUpdated : ListEvent()
}
