package helper

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.UIProperty.PreferenceCenterProperty

/** The consent screens' "powered by" line. */
object PoweredByHelper {
    /** Shows or hides the line (R.id.view_powered_by_logo) in the screen [view] of [tag]. */
    @JvmStatic
    fun applyToView(tag: String, show: Boolean, view: View) {
        view.findViewById<View>(R.id.view_powered_by_logo)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Writes the line in the colour of the screen's texts. */
    @JvmStatic
    fun setPoweredByLogo(textView: TextView, configuration: OTConfiguration?, property: PreferenceCenterProperty?) {
        textView.setText(R.string.ot_powered_by_one_trust)
        val color = property?.z?.textColor
        textView.setTextColor(if (color.isNullOrEmpty()) Color.GRAY else Color.parseColor(color))
    }
}
