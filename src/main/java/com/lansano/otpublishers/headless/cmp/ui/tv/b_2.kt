package com.lansano.otpublishers.headless.cmp.ui.tv

/** After layout: every button of the TV banner's bottom row takes the height of the tallest. */
class b_2 : Runnable {
    override fun run() {
        val tallest = c_2.a.maxOfOrNull { it.b.height } ?: return
        for (item in c_2.a) {
            val params = item.b.layoutParams
            params.height = tallest
            item.b.layoutParams = params
        }
    }
}
