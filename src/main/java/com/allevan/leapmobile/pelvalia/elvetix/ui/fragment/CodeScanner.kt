package com.allevan.leapmobile.pelvalia.elvetix.ui.fragment

import com.google.zxing.Result

/**
 * The check-in screen's code scanner, one code a scan: while its preview is active, the first
 * code the camera's decoder reads goes to [decodeCallback] and the preview stops until
 * [startPreview] is called again. No camera library is part of this build, so the preview area
 * shows no camera image; decoded codes arrive through [decode].
 */
class CodeScanner {

    var isPreviewActive: Boolean = false
        private set

    var decodeCallback: ((Result) -> Unit)? = null

    fun startPreview() {
        isPreviewActive = true
    }

    fun stopPreview() {
        isPreviewActive = false
    }

    /** A code read by the camera's decoder; ignored while the preview is stopped. */
    fun decode(result: Result) {
        if (!isPreviewActive) return
        isPreviewActive = false
        decodeCallback?.invoke(result)
    }
}
