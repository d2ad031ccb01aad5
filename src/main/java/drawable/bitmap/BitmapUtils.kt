package drawable.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Helpful tools for Bitmaps
 */
object BitmapUtils {

    /**
     * convert a drawable to a bitmap
     *
     * @param drawable  The drawable to be converted to a bitmap
     * @param width     The width of the returned bitmap
     * @param height    The height of the returned bitmap
     *
     * @return The bitmap
     */
    fun toBitmap(
        drawable: Drawable,
        width: Int = drawable.intrinsicWidth,
        height: Int = drawable.intrinsicHeight
    ): Bitmap {
        // A BitmapDrawable is reused rather than drawn again: its own bitmap is returned when the
        // size matches, otherwise a filtered scaled copy.
        if (drawable is BitmapDrawable) {
            return if (drawable.bitmap == null) {
                throw IllegalArgumentException("bitmap is null")
            } else if (
                width == drawable.bitmap.width &&
                height == drawable.bitmap.height
            ) {
                // This is the drawable's own bitmap instance, so callers share it with the
                // drawable.
                drawable.bitmap
            } else {
                Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
            }
        }

        val bounds = drawable.bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom

        val bitmap = Bitmap.createBitmap(
            /* width = */ width,
            /* height = */ height,
            /* config = */ Bitmap.Config.ARGB_8888
        )

        // Bounds are set to fill the new bitmap only while drawing, then restored so the
        // drawable's bounds are unchanged afterwards.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))

        drawable.setBounds(left, top, right, bottom)
        return bitmap
    }
}
