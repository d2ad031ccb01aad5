package com.lansano.otpublishers.headless.UI.TVUI.datautils

/** State shared by the TV consent screens: [fragmentState] 0 when they opened on the banner. */
class TvDataUtils private constructor() {
    @JvmField
    var fragmentState: Int = 0

    companion object {
        private val instance = TvDataUtils()

        @JvmStatic
        fun getInstance(): TvDataUtils = instance
    }
}
