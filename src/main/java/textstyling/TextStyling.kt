package textstyling

import android.util.TypedValue
import android.widget.TextView
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles

/** Shows this text in the resolved [style]: its typeface and its size slot's size (sp). */
fun TextView.applyTextStyle(style: TextStyles) {
    typeface = style.typeface
    setTextSize(TypedValue.COMPLEX_UNIT_SP, style.sizes.textSize)
}
