package app.lorroren

import android.view.View

/**
 * Attaches a [DebouncedClickListener] to this view to prevent multiple rapid clicks.
 *
 * @param debounceIntervalMillis The time interval in milliseconds to wait between clicks.
 * @param handler The action to perform when a debounced click occurs.
 */
public fun View.setDebouncedClickListener(
    debounceIntervalMillis: Int,
    handler: (View) -> Unit,
) {
    // Replaces any existing click listener. Each call starts a fresh debounce window.
    setOnClickListener(DebouncedClickListener(debounceIntervalMillis, handler))
}
