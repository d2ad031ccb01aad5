package com.lansano.otpublishers.headless.UI.Helper

import android.view.View

/** D-pad focus links of the TV screens' views. */
object k_2 {
    /** D-pad left from [view] goes to the view [id] (its own id: focus stays). */
    @JvmStatic
    fun a(id: Int, view: View) {
        view.nextFocusLeftId = id
    }

    /** D-pad right from [view] goes to the view [id] (its own id: focus stays). */
    @JvmStatic
    fun b(id: Int, view: View) {
        view.nextFocusRightId = id
    }
}
