/*
 * Suspend function object that encodes value with barcodeView's current barcodeFormat on the
 * caller's own context; the scope argument is ignored.
 */
package app.ui2

import android.graphics.Bitmap
import com.allevan.leapmobile.lorroren.ui.BarcodeView
import kotlinx.coroutines.CoroutineScope

internal class BarcodeBitmapCoroutine(
        val value: String?,
        val barcodeView: BarcodeView
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        return createBarcodeBitmap(value, barcodeView.barcodeFormat)
    }
}
