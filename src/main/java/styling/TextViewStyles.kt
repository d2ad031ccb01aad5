package styling

import android.util.TypedValue
import android.widget.TextView
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles

/** Shows the text in the resolved [style]'s size (sp) and typeface. */
fun TextView.setTextStyle(style: TextStyles) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, style.sizes.textSize)
    typeface = style.typeface
}
