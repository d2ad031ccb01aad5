/*
 * Turns a text message into a black-and-white barcode Bitmap with ZXing, choosing the writer,
 * barcode format and encode hints from the given BarcodeType. invoke matches the sealed type three
 * times: once for the writer, once for the ZXing format and once for the hint map. Only
 * signed-and-encrypted PDF417 gets a fixed grid. The resulting BitMatrix is copied pixel by pixel
 * into a bitmap, which may then be mirrored vertically. An encoding WriterException yields null
 * instead of being thrown.
 */
package com.dranotix.presence.bitmap

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.WriterException
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.aztec.encoder.Encoder
import com.google.zxing.common.BitMatrix
import com.google.zxing.pdf417.PDF417Writer
import com.google.zxing.pdf417.encoder.Dimensions
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.dranotix.presence.BarcodeType

internal class CreateTokenBitmapUseCase {
    private companion object {
        /**
         * These two counts feed Dimensions(minCols, maxCols, minRows, maxRows) with min equal to
         * max, which pins the signed PDF417 to exactly 6 columns and 36 rows.
         */
        const val SIGNED_RET_ROW_COUNT = 36
        const val SIGNED_RET_COLUMN_COUNT = 6
        /**
         * Error correction level M with no quiet zone around the code.
         */
        val QR_HINTS: Map<EncodeHintType, Any> = mapOf(
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
            EncodeHintType.MARGIN to 0
        )
        /**
         * For Aztec, the ERROR_CORRECTION hint is read as an integer percentage, not as a QR level,
         * so the encoder's default error correction percentage is passed.
         */
        val AZTEC_HINTS: Map<EncodeHintType, Int> = mapOf(
            EncodeHintType.ERROR_CORRECTION to Encoder.DEFAULT_EC_PERCENT,
            EncodeHintType.MARGIN to 0
        )
        val PDF_HINTS: Map<EncodeHintType, Int> = mapOf(
            EncodeHintType.MARGIN to 0
        )
        /**
         * Unlike the other hint maps, this one keeps a 2-module margin.
         */
        val SIGNED_PDF_HINTS: Map<EncodeHintType, Any> = mapOf(
            EncodeHintType.PDF417_DIMENSIONS to Dimensions(
                SIGNED_RET_COLUMN_COUNT,
                SIGNED_RET_COLUMN_COUNT,
                SIGNED_RET_ROW_COUNT,
                SIGNED_RET_ROW_COUNT
            ),
            EncodeHintType.MARGIN to 2
        )
    }

    /**
     * Each writer is built only the first time a barcode of its type is requested.
     */
    private val pdF417Writer by lazy { PDF417Writer() }
    private val qrCodeWriter by lazy { QRCodeWriter() }
    private val aztecCodeWriter by lazy { AztecWriter() }

    operator fun invoke(
        messageToEncode: String,
        barcodeType: BarcodeType,
        bitmapWidth: Int,
        bitmapHeight: Int,
        customerKey: String?,
        imageFlipped: Boolean
    ): Bitmap? {
        return try {
            val writer: Writer = when (barcodeType) {
                is BarcodeType.Pdf417 -> pdF417Writer
                is BarcodeType.QrCode -> qrCodeWriter
                is BarcodeType.Aztec -> aztecCodeWriter
            }

            val barcodeFormat = when (barcodeType) {
                is BarcodeType.Pdf417 -> BarcodeFormat.PDF_417
                is BarcodeType.QrCode -> BarcodeFormat.QR_CODE
                is BarcodeType.Aztec -> BarcodeFormat.AZTEC
            }

            // The Pdf417 subtypes are listed one by one, so a new subtype needs its own branch
            // here before this when compiles.
            val bitmapMap = when (barcodeType) {
                is BarcodeType.Pdf417.Rotating.SignedAndEncrypted ->
                    SIGNED_PDF_HINTS

                BarcodeType.Pdf417.Rotating.Default,
                BarcodeType.Pdf417.Rotating.Encrypted,
                BarcodeType.Pdf417.Static -> PDF_HINTS

                BarcodeType.QrCode -> QR_HINTS
                is BarcodeType.Aztec -> AZTEC_HINTS
            }

            // The requested width and height are passed to the writer, but the bitmap below takes
            // its size from the returned matrix.
            val bitMatrix: BitMatrix? = writer.encode(
                messageToEncode,
                barcodeFormat,
                bitmapWidth,
                bitmapHeight,
                bitmapMap
            )

            return bitMatrix?.let {
                val width = it.width
                val height = it.height
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                // Set bits become black pixels and clear bits white, one setPixel call per module
                // pixel: a 300 by 100 matrix makes 30,000 calls.
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        bitmap.setPixel(
                            x,
                            y,
                            if (it[x, y]) Color.BLACK else Color.WHITE
                        )
                    }
                }

                // PDF417 tokens with a customer key are mirrored vertically unless already flipped.
                if (customerKey != null && writer is PDF417Writer && !imageFlipped) {
                    val matrix = Matrix().apply {
                        // A y scale of -1 mirrors the image top to bottom. The createBitmap call
                        // below returns a new bitmap that holds the flipped pixels.
                        preScale(1.0f, -1.0f)
                    }

                    Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true
                    )
                } else {
                    bitmap
                }
            }
        } catch (_: WriterException) {
            // Only WriterException is caught here. Any other exception from encoding or bitmap
            // creation still reaches the caller.
            null
        }
    }
}
