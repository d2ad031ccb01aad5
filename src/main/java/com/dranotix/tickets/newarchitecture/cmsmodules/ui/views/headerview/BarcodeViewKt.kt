/*
 * Turns a barcode model into an on-screen image. LoadBarcodeView centres an AsyncImage whose model
 * is the Bitmap built by createBarcodeBitmap. That function picks a ZXing writer and a requested
 * size from the barcode format, encodes the value into a BitMatrix, and paints each matrix cell as
 * one pixel. A WriterException yields a null bitmap instead of an image.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview

import android.graphics.Bitmap

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.graphics.createBitmap
import androidx.core.graphics.set

import coil.compose.AsyncImage

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.WriterException
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.datamatrix.DataMatrixWriter
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.UPCAWriter
import com.google.zxing.oned.UPCEWriter
import com.google.zxing.pdf417.PDF417Writer
import com.google.zxing.qrcode.QRCodeWriter
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground

/**
 * The bitmap is built directly inside the model argument, so it is re-encoded on every composition
 * of this function; the image is stretched to full width at a fixed 160 dp height.
 */
@Composable
internal fun LoadBarcodeView(
    barcode: Foreground.Barcode
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        AsyncImage(
            model = createBarcodeBitmap(barcode.type, barcode.value),
            contentDescription = "Barcode",
            modifier = Modifier.fillMaxWidth(1.0f).height(160.dp)
        )
    }
}

/**
 * Returns a bitmap exactly the size of the encoded matrix, one pixel per cell, leaving scaling to
 * the image view. The two numbers chosen per format are passed to encode as requested width, then
 * height: PDF_417 asks for 100 by 25, QR_CODE for 50 by 50, and most linear formats for 160 by
 * 100. A writer can return a larger matrix than requested when the code needs more room.
 */
internal fun createBarcodeBitmap(barcodeFormat: BarcodeFormat, messageToEncode: String): Bitmap? {
    return try {
        // Stays empty, so each writer uses its own defaults.
        val hints by lazy { mutableMapOf<EncodeHintType, Any>() }
        val qrCodeWriter: Writer
        val scale: Int
        val width: Int
        // All three vals are declared without initialisers, so every branch, including else, must
        // assign each exactly once.
        when (barcodeFormat) {
            BarcodeFormat.QR_CODE -> {
                qrCodeWriter = QRCodeWriter()
                scale = 50
                width = 50
            }

            BarcodeFormat.PDF_417 -> {
                qrCodeWriter = PDF417Writer()
                scale = 100
                width = 25
            }

            BarcodeFormat.AZTEC -> {
                qrCodeWriter = AztecWriter()
                scale = 50
                width = 50
            }

            BarcodeFormat.CODE_128 -> {
                qrCodeWriter = Code128Writer()
                scale = 100
                width = 25
            }

            BarcodeFormat.DATA_MATRIX -> {
                qrCodeWriter = DataMatrixWriter()
                scale = 160
                width = 100
            }

            BarcodeFormat.CODE_39 -> {
                qrCodeWriter = Code39Writer()
                scale = 160
                width = 100
            }

            BarcodeFormat.CODE_93 -> {
                qrCodeWriter = Code93Writer()
                scale = 160
                width = 100
            }

            BarcodeFormat.CODABAR -> {
                qrCodeWriter = CodaBarWriter()
                scale = 160
                width = 100
            }

            BarcodeFormat.ITF -> {
                qrCodeWriter = ITFWriter()
                scale = 160
                width = 100
            }

            BarcodeFormat.UPC_A -> {
                qrCodeWriter = UPCAWriter()
                scale = 160
                width = 100
            }

            BarcodeFormat.EAN_8 -> {
                qrCodeWriter = EAN8Writer()
                scale = 160
                width = 100
            }

            BarcodeFormat.EAN_13 -> {
                qrCodeWriter = EAN13Writer()
                scale = 160
                width = 100
            }

            BarcodeFormat.UPC_E -> {
                qrCodeWriter = UPCEWriter()
                scale = 160
                width = 100
            }

            else -> {
                qrCodeWriter = QRCodeWriter()
                scale = 160
                width = 100
            }
        }
        // Only WriterException is caught below; any other exception thrown by encode reaches the
        // caller.
        val bitMatrix = qrCodeWriter.encode(
            messageToEncode,
            barcodeFormat,
            scale,
            width,
            hints
        )
        val barcodeWidth = bitMatrix.width
        val barcodeHeight = bitMatrix.height
        val bitmap = createBitmap(barcodeWidth, barcodeHeight)
        // True cells become black and false cells white, so the image is fully opaque; the work
        // grows with width times height.
        for (x in 0 until barcodeWidth) {
            for (y in 0 until barcodeHeight) {
                val shouldColorPixel = bitMatrix[x, y]
                bitmap[x, y] =
                    if (shouldColorPixel) android.graphics.Color.BLACK else android.graphics.Color.WHITE
            }
        }
        bitmap
    } catch (error: WriterException) {
        // A null model gives AsyncImage no barcode to draw.
        null
    }
}
