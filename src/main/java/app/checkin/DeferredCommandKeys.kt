package app.checkin

import com.allevan.leapmobile.core.deferredcommand.DeferredCommandKey

/**
 * Created once on first use; every elvetix lookup returns this instance.
 */
val deferredCommandKey: Lazy<DeferredCommandKey> = lazy { DeferredCommandKey() }

val DeferredCommandKey.Companion.elvetix: DeferredCommandKey
    get() = deferredCommandKey.value
