/*
 * Zero-argument factory object that returns a new FullScreenMediaFeature on each invocation.
 */
package app.fullscreenmedia

import com.allevan.leapmobile.lorroren.fullscreenmedia.FullScreenMediaFeature

internal object FullScreenMediaFactory: () -> FullScreenMediaFeature {

    override fun invoke(): FullScreenMediaFeature {
        return FullScreenMediaFeature()
    }
}
