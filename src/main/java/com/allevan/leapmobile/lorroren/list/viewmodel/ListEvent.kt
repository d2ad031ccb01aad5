package com.allevan.leapmobile.lorroren.list.viewmodel

import com.allevan.leapmobile.lorroren.list.ui.ListFragment

import app.widgets.indexed.IndexedWidgets

/**
 * Sealed, so a when over events must cover every case.
 */
sealed class ListEvent {

    data class ScreenLoaded(
        val layout: ListFragment,
        val uiClient: ListUi.UiClient,
    ) : ListEvent()

    data class WidgetsChanged(
        val widgets: List<IndexedWidgets>,
    ) : ListEvent()

    data object ItemsReloaded : ListEvent()
}
