package com.lansano.otpublishers.headless.qrcode

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** QR codes the TV consent screens show for a link (a TV has no browser to open it in). */
object OTQRCodeUtils {
    /** Draws [url] (none: nothing) as a QR code into [view], [foreground] on [background] (data colours; black on white without). */
    @JvmStatic
    fun b(url: String?, activity: Activity, background: String?, foreground: String?, view: ImageView?) {
        if (url.isNullOrEmpty() || view == null) return
        val size = (160 * activity.resources.displayMetrics.density).toInt()
        val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        val dark = if (foreground.isNullOrEmpty()) Color.BLACK else Color.parseColor(foreground)
        val light = if (background.isNullOrEmpty()) Color.WHITE else Color.parseColor(background)
        val pixels = IntArray(size * size) { if (matrix.get(it % size, it / size)) dark else light }
        view.setImageBitmap(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888))
    }
}
