/*
 * An internal AnimationSpec that restates vectorize, which turns a TwoWayConverter into a
 * VectorizedAnimationSpec over the converter's vector type.
 */
package app.functions

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

internal interface Vectorizer<T> : AnimationSpec<T> {
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V>
}
