package app.functions

/**
 * Holds one keyframe's value, easing and arc mode; arcMode has a default when omitted.
 */
data class VectorizedKeyframeSpecElementInfo<V : AnimationVector>(
    val vectorValue: V,
    val easing: Easing,
    val arcMode: ArcMode = ArcMode(0),
)
