package com.lansano.otpublishers.headless.UI.Helper

import android.view.View

/** D-pad focus links of the TV screens' views. */
object FocusNavigationHelper {
    /** D-pad left from [view] goes to the view [id] (its own id: focus stays). */
    @JvmStatic
    fun setNextFocusLeft(id: Int, view: View) {
        view.nextFocusLeftId = id
    }

    /** D-pad right from [view] goes to the view [id] (its own id: focus stays). */
    @JvmStatic
    fun setNextFocusRight(id: Int, view: View) {
        view.nextFocusRightId = id
    }
}
