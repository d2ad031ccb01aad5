/*
 * Holds one keyframe's vector value with its easing and an arc mode that defaults to ArcLinear.
 */
package app.functions

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.ArcMode
import androidx.compose.animation.core.Easing

data class VectorizedKeyframeSpecElementInfo<V : AnimationVector>(
    val vectorValue: V,
    val easing: Easing,
    val arcMode: ArcMode = ArcMode.ArcLinear,
)
