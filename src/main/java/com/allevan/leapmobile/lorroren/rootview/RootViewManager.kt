package com.allevan.leapmobile.lorroren.rootview

import android.view.View

/**
 * The main activity's root view, whose window insets the screens follow; [current] is the one of
 * the main activity created last (set by `KibaMainActivity`). Written from its callers.
 */
class RootViewManager(val rootView: View) {
    companion object {
        var current: RootViewManager? = null
    }
}
