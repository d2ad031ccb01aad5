package com.lansano.otpublishers.headless.UI.TVUI.adapter

/** The TV lists tell their screen through [IllustrationSelectionListener] where focus and selection move. */
object TVListAdapter {
    interface IllustrationSelectionListener {
        fun onItemFocused(position: Int, itemFocused: Boolean, itemSelected: Boolean)

        fun onItemSelected(position: Int)

        fun onSelectionCleared()
    }
}
