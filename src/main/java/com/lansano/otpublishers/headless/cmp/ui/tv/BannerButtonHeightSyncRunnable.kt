package com.lansano.otpublishers.headless.cmp.ui.tv

/** After layout: every button of the TV banner's bottom row takes the height of the tallest. */
class BannerButtonHeightSyncRunnable : Runnable {
    override fun run() {
        val tallest = TvSharedState.bannerButtons.maxOfOrNull { it.button.height } ?: return
        for (item in TvSharedState.bannerButtons) {
            val params = item.button.layoutParams
            params.height = tallest
            item.button.layoutParams = params
        }
    }
}
