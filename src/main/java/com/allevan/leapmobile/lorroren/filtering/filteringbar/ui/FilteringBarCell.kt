package com.allevan.leapmobile.lorroren.filtering.filteringbar.ui

/** A cell of the filtering bar of the older list screen. */
object FilteringBarCell {
    /** What a cell shows. */
    sealed interface Content {
        /** A toggle button: its label, what a screen reader says, and its icon's name. */
        data class Button(val label: String?, val contentDescription: String?, val icon: String?) : Content
    }
}
