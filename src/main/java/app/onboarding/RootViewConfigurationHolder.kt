/*
 * Mutable holder for the root view configuration, with a nullable current value and a replaying
 * shared flow.
 */
package app.onboarding

import com.allevan.leapmobile.lorroren.rootview.RootViewConfiguration
import kotlinx.coroutines.flow.MutableSharedFlow

class RootViewConfigurationHolder {
    var configuration: RootViewConfiguration? = null
    /**
     * With replay = 1, a collector that subscribes late still receives the latest emitted
     * configuration; nothing here keeps it in sync with configuration.
     */
    val channel: MutableSharedFlow<RootViewConfiguration> = MutableSharedFlow(replay = 1)
}
