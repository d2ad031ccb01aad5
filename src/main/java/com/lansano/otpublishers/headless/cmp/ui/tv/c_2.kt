package com.lansano.otpublishers.headless.cmp.ui.tv

/** What the consent SDK's TV screens share while the preference centre shows. */
object c_2 {
    /**
     * Id of the preference centre's button that focus leaving a detail pane goes to (set by the
     * preference centre list), -1 while there is none: callers then use tv_btn_confirm.
     */
    @JvmField
    var focusTargetId: Int = -1

    @JvmStatic
    fun f(): Int = focusTargetId
}
