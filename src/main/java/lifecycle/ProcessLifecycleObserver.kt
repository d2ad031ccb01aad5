package lifecycle

import android.app.Application
import events.EventBus

/**
 * Follows whether the app is in the foreground, from the events posted on the EventBus
 * ([Foreground] / [Background]).
 */
class ProcessLifecycleObserver(val application: Application) : EventBus.Listener {
    object Foreground
    object Background

    @Volatile
    var isInForeground: Boolean = false
        private set

    override fun onEvent(event: Any) {
        when (event) {
            Foreground -> isInForeground = true
            Background -> isInForeground = false
        }
    }
}
