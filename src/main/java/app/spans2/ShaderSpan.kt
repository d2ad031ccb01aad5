/*
 * Character span that applies alpha through a3.p_2.R and then sets the shader produced by
 * shaderBrush on each text draw.
 */
package app.spans2

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

class ShaderSpan(val shaderBrush: n2.c1_2, val alpha: Float) : CharacterStyle(), UpdateAppearance {
    val colorState = mutableStateOf(m2.f_2(9205357640488583168L))
    /**
     * derivedStateOf caches the brush result and recomputes it only when snapshot state read
     * inside shaderBrush changes.
     */
    val shaderState = derivedStateOf { shaderBrush() }
    override fun updateDrawState(paint: TextPaint) {
        a3.p_2.R(paint, alpha)
        paint.shader = shaderState.value
    }
}
