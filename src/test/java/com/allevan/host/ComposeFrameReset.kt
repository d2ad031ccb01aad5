package com.allevan.host

import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor

/**
 * Before each test: Compose's main-thread dispatcher lives as long as the JVM, while Robolectric
 * drops the main looper's messages and frame callbacks after each test. A frame or message the last
 * test left pending then keeps the dispatcher "scheduled" for good, and no later composition
 * recomposes. Its two scheduled flags are cleared here, so its next dispatch is posted anew.
 */
class ComposeFrameReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val lazyMain = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }
            .get(null) as Lazy<*>
        if (!lazyMain.isInitialized()) return
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val lock = AndroidUiDispatcher::class.java.getDeclaredField("lock").apply { isAccessible = true }.get(dispatcher)
        synchronized(lock) {
            for (name in listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
        }
    }
}
