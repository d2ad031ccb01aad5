/*
 * Kotlin object usable as a no-argument function that returns a new PerformersListFeature on every
 * call.
 */
package app.performers

import com.allevan.leapmobile.event.performers.PerformersListFeature

object PerformerFactory : () -> PerformersListFeature {
    override fun invoke(): PerformersListFeature {
        return PerformersListFeature()
    }
}
