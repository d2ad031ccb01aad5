package app.image

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache

// Bitmaps are weighed in kilobytes; any other drawable counts as one unit.
internal class BitmapCache(maxSize: Int) : LruCache<String, Drawable>(maxSize) {
    override fun sizeOf(key: String, value: Drawable): Int {
        if (value is BitmapDrawable) {
            // maxSize is therefore in kilobytes: a 4,194,304-byte bitmap weighs 4096.
            return value.bitmap.byteCount / 1024
        }
        return 1
    }
}
