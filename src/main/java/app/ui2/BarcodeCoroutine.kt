/*
 * Suspend function object used as a composition effect: it builds the barcode, converts a non-null
 * Bitmap to an ImageBitmap, and stores that, or null on failure, in bitmapState.
 */
package app.ui2

import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.ui.graphics.asImageBitmap

// Separate coroutine running on default dispatchers, to create the barcode bitmap
class BarcodeCoroutine(
    val value: String?,
    val barcodeFormat: BarcodeFormat,
    val bitmapState: androidx.compose.runtime.MutableState<androidx.compose.ui.graphics.ImageBitmap?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val barcodeBitmap = withContext(Dispatchers.Default) {
            val bitmap = createBarcodeBitmap(value, barcodeFormat)
            if (bitmap != null) bitmap.asImageBitmap() else null
        }
        // Written after withContext returns, so the state is set on the invoking coroutine's
        // context rather than on Default.
        bitmapState.value = barcodeBitmap
    }
}
