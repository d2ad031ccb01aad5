package earlyinit

import android.app.Application
import java.util.concurrent.atomic.AtomicBoolean

/** Work the app does once per process, off the main thread, after the container is set up. */
object EarlyInit {
    private val done = AtomicBoolean(false)

    val isInitialized: Boolean get() = done.get()

    fun initialize(application: Application) {
        if (!done.compareAndSet(false, true)) return
        // The app's cache folder exists before anything writes into it.
        application.cacheDir.mkdirs()
    }
}
