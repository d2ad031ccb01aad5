package app.functions

/**
 * A spec that can be turned into vector form for a given converter.
 */
internal interface Vectorizer<T> : AnimationSpec<T> {
    fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V>
}
