/*
 * Kotlin object usable as a no-argument function that returns a new PerformersListInitializer on
 * every call.
 */
package app.performers

import com.allevan.leapmobile.event.performers.PerformersListInitializer

object PerformerItemFactory : () -> PerformersListInitializer {
    override fun invoke(): PerformersListInitializer {
        return PerformersListInitializer()
    }
}
