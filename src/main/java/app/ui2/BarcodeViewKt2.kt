/*
 * Renders a barcode in Compose and provides the bitmap encoder that the coroutines call.
 * BarcodeView keeps a remembered state and remembers a BarcodeCoroutine that fills it, replacing
 * that coroutine when value changes. Once the state holds a bitmap, BarcodeView passes it on with
 * the modifier. createBarcodeBitmap sizes its canvas with getBarcodeHeight, encodes through
 * ZXing's MultiFormatWriter and copies the modules into pixels. Caught allocation and encoding
 * errors are logged and yield null or a blank bitmap instead of throwing.
 */
package app.ui2

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.Composer
import config.AppConfig
import app.logging.Logs
import core.AppUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.BarcodeFormat.*
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
fun BarcodeView(
    value: String,
    format: BarcodeFormat,
    modifier: androidx.compose.ui.Modifier,
    composer: Composer,
    changed: Int
) {
    val currentComposer = composer.k(-1563317939)
    // The result is 4 when the composer reports value as changed and 2 otherwise, merged with the
    // caller's bits; for example, a new value with changed 0 gives 0x34.
    val dirty = (if (currentComposer.changed(value)) 4 else 2) or changed or 0x30
    if (currentComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        // remembered state holding the generated bitmap
        var rememberedState = currentComposer.rememberedValue()
        // An identity match with Composer.a_3.a is the only case that builds and stores a new
        // holder; otherwise the same state object is reused on later passes, so a loaded bitmap is
        // kept.
        if (rememberedState === Composer.a_3.a) {
            rememberedState = androidx.compose.runtime.i_2.g(null)
            currentComposer.updateRememberedValue(rememberedState)
        }
        val bitmapState = rememberedState as androidx.compose.runtime.MutableState<n2.m0_2?>

        // Separate coroutine running on default dispatchers, to create the barcode bitmap
        val isInvalid = (dirty and 0xe) == 4
        var effect = currentComposer.rememberedValue()
        // isInvalid holds when the value check set 4, e.g. 0x34 and 0xe is 4; only then, or on the
        // sentinel, is a new BarcodeCoroutine stored, so changing only format keeps the old one.
        if (isInvalid || effect === Composer.a_3.a) {
            effect = BarcodeCoroutine(value, format, bitmapState)
            currentComposer.updateRememberedValue(effect)
        }
        // The cast works because suspend (CoroutineScope) -> Unit and a suspend CoroutineScope
        // receiver lambda share one function type at runtime.
        q1.g0_2.d(currentComposer, effect as suspend CoroutineScope.() -> Unit, value)

        // emit the bitmap if loaded
        val bitmap = bitmapState.value
        // Until the coroutine stores a bitmap, an empty group is emitted; the two branches use
        // different group keys so they stay distinct.
        if (bitmap == null) {
            currentComposer.startReplaceGroup(1820987407)
            currentComposer.endReplaceGroup()
        } else {
            currentComposer.startReplaceGroup(1820987408)
            h0.c1_2.b(
                bitmap,
                modifier,
                currentComposer,
                432,
                248
            )
            currentComposer.endReplaceGroup()
        }
    } else {
        currentComposer.skipToGroupEnd()
    }

    val endRestartGroup = currentComposer.o()
    if (endRestartGroup != null) {
        // The stored lambda calls BarcodeView again with the same arguments and with bit 0 of
        // changed forced on.
        endRestartGroup.d = { nextComposer: Composer, _: Int ->
            BarcodeView(value, format, modifier, nextComposer, changed or 1)
        }
    }
}

/**
 * Works in two stages: it allocates a 500-pixel-wide ARGB_8888 canvas, then encodes qrCode at the
 * same requested size and copies it pixel by pixel. It returns null only when allocation fails; an
 * encoding failure returns the allocated bitmap with nothing drawn.
 */
fun createBarcodeBitmap(qrCode: String?, barcodeFormat: BarcodeFormat): Bitmap? {
    var bitmap: Bitmap? = null

    try {
        val width = 500
        val height = getBarcodeHeight(barcodeFormat)

        // createBitmap throws IllegalArgumentException for a non-positive size; that exception is
        // logged and leaves bitmap null.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    } catch (e: IllegalArgumentException) {
        Logs.debug(
                (AppUtils.getApp() as AppConfig).logger,
                "Could not create Barcode bitmap",
                e
        )
    }

    // Return null immediately if the creation of the bitmap failed.
    if (bitmap == null) return null

    var bitMatrix: BitMatrix? = null
    try {
        val writer = MultiFormatWriter()
        val width = 500
        val height = getBarcodeHeight(barcodeFormat)

        // A zero margin hint tells ZXing to add no quiet zone around the symbol.
        val hints = mapOf(EncodeHintType.MARGIN to 0)

        // The requested size matches the bitmap: QR_CODE gives 500×500 and CODE_128 gives 500×200.
        // ZXing may still return a matrix larger than requested.
        bitMatrix = writer.encode(qrCode, barcodeFormat, width, height, hints)
    } catch (e: IllegalArgumentException) {
        Logs.debug(
                (AppUtils.getApp() as AppConfig).logger,
                "Could not write Barcode bitmap",
                e
        )
    } catch (e: WriterException) {
        Logs.debug(
                (AppUtils.getApp() as AppConfig).logger,
                "Could not write Barcode bitmap",
                e
        )
    }

    // Return the bitmap if no BitMatrix was created.
    if (bitMatrix == null) return bitmap

    val bitMatrixWidth = bitMatrix.width
    val bitMatrixHeight = bitMatrix.height

    when (barcodeFormat) {
        // This branch lists the same formats as getBarcodeHeight, so every format takes the copy
        // path.
        AZTEC, QR_CODE, CODABAR, UPC_A, UPC_E, UPC_EAN_EXTENSION, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, MAXICODE, PDF_417, RSS_14, RSS_EXPANDED -> {

            // Clamping to the bitmap size keeps setPixel in bounds when the matrix is larger; if
            // the matrix is smaller, the remaining pixels are left unset.
            val imageWidth = min(bitMatrixWidth, 500)
            val imageHeight = min(bitMatrixHeight, getBarcodeHeight(barcodeFormat))

            for (x in 0 until imageWidth) {
                for (y in 0 until imageHeight) {
                    bitmap!!.setPixel(
                            x,
                            y,
                            if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                    )
                }
            }
        }
    }
    return bitmap
}

/**
 * Get the barcode height for the given [BarcodeFormat].
 * The height depends on the type of barcode.
 */
fun getBarcodeHeight(barcodeFormat: BarcodeFormat): Int = when (barcodeFormat) {
    // These formats get a square 500×500 canvas.
    AZTEC, QR_CODE, DATA_MATRIX, MAXICODE, RSS_EXPANDED -> 500
    // These formats get a 500×200 canvas.
    CODABAR, UPC_A, UPC_E, UPC_EAN_EXTENSION, CODE_39, CODE_93, CODE_128, EAN_8, EAN_13, ITF, PDF_417, RSS_14 -> 200
}
