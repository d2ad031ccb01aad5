package com.lansano.otpublishers.headless.UI.extensions

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import java.net.URL
import kotlin.concurrent.thread

object LogoLoader {
    /**
     * Shows [placeholder] in [view], then the image at [proxyUrl] (or [url] without a proxy) once
     * it is downloaded; a failed download keeps the placeholder.
     */
    @JvmStatic
    fun loadLogo(placeholder: Int, view: ImageView, proxyUrl: String?, url: String?, tag: String) {
        view.setImageResource(placeholder)
        val address = proxyUrl ?: url
        if (address.isNullOrEmpty()) return
        val main = Handler(Looper.getMainLooper())
        thread(name = "ot-logo", isDaemon = true) {
            try {
                val bitmap = URL(address).openStream().use { BitmapFactory.decodeStream(it) } ?: return@thread
                main.post { view.setImageBitmap(bitmap) }
            } catch (e: Exception) {
                OTLogger.h(tag, "logo not loaded from $address: $e")
            }
        }
    }
}
