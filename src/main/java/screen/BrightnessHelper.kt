/*
 * Sets a fragment's activity window to full brightness and later restores the brightness it had
 * before, kept per fragment in a weak map, so restore must follow the raise.
 */
package screen

import androidx.fragment.app.Fragment
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import java.util.WeakHashMap

internal object BrightnessHelper {
    private val originalBrightness = WeakHashMap<Fragment, Float?>()

    fun restoreBrightness(fragment: ParameterizedFragment<*>) {
        // remove makes a restore happen once; with no earlier raise, nothing changes.
        originalBrightness.remove(fragment)?.let { brightness ->
            fragment.activity?.window?.run {
                attributes = attributes.apply { screenBrightness = brightness }
            }
        }
    }

    fun dimBrightness(fragment: ParameterizedFragment<*>) {
        fragment.activity?.run {
            val currentBrightness = window.attributes.screenBrightness
            // putIfAbsent keeps the first saved value, so a repeat call never records 1f as the
            // original.
            originalBrightness.putIfAbsent(fragment, currentBrightness)
            window.attributes = window.attributes.apply { screenBrightness = 1f }
        }
    }
}
