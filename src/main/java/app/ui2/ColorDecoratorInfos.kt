package app.ui2

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

/**
 * Class representing the infos to use with a color decorator
 */
class ColorDecoratorInfos(@ColorInt color: Int) : DrawableItemDecoration.DecoratorInfos(
    createColorDivider(color)
)

/**
 * Width 1 is a placeholder that setBounds stretches. The 1 dp height is the divider's thickness
 * and the reserved offset.
 */
internal fun createColorDivider(@ColorInt color: Int) = GradientDrawable().apply {
    setSize(
        1,
        1.dpToPx
    )
    setColor(ColorStateList.valueOf(color))
}
