package app.lorroren

import android.os.SystemClock
import android.view.View

/**
 * A [View.OnClickListener] that prevents multiple clicks in quick succession.
 *
 * @param debounceIntervalMillis The time window in milliseconds to debounce clicks.
 * @param action Function to be invoked on a debounced click.
 *
 */
public class DebouncedClickListener(
    private val debounceIntervalMillis: Int,
    private val action: (View) -> Unit,
) : View.OnClickListener {
    /**
     * Starting at 0 lets the first click pass once uptime exceeds the interval.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot block or unblock clicks.
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceIntervalMillis) {
            return
        }

        // Dropped clicks never move this, so the window runs from the last accepted click.
        lastClickTime = SystemClock.elapsedRealtime()
        action(v)
    }
}
