package app.ui

import android.graphics.Typeface
import v3.a_2
import v3.b0_2

/**
 * Holds a typeface with the weight and size returned by a() and c().
 */
public class TextStyleTypeface(public val typeface: Typeface, public val weight: b0_2, public val fontSize: Int) : a_2() {
    public override fun a(): b0_2 = weight

    public override fun c(): Int = fontSize

    public companion object
}
