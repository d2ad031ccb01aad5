/*
 * Kotlin object usable as a no-argument function that returns a new PerformerDetailFeature on each
 * call.
 */
package app.performers

import app.eventdetail.PerformerDetailFeature

object MetadataFactory : () -> PerformerDetailFeature {
    override fun invoke(): PerformerDetailFeature {
        return PerformerDetailFeature()
    }
}
