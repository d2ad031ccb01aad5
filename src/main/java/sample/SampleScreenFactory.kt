/*
 * Internal function object that returns a new SampleFeature on every call.
 */
package sample

import com.allevan.leapmobile.lorroren.sample.SampleFeature

internal object SampleScreenFactory : () -> SampleFeature {
    override operator fun invoke(): SampleFeature {
        return SampleFeature()
    }
}
