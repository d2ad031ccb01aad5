/*
 * Builds a new AnimationState from the held converter on each createState call.
 */
package app.functions

import app.animation.ValueConverter

class SpecHolder<T>(private val converter: ValueConverter<T, AnimationVector>) : SpecSource<T> {
    override fun createState(): AnimationState<T, *> = AnimationState(converter)
}
