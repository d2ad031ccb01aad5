/*
 * Moves the barcode screen's content view just below the close button when run as a Runnable, with
 * 16dp side margins and no bottom margin.
 */
package app.eventpass.ui

import androidx.constraintlayout.widget.ConstraintLayout
import bindings.BarcodeScreenBinding
import app.units.dpToPx
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateCloseButton
import com.allevan.leapmobile.pelvalia.eventpass.ui.EventPassFragment
import com.allevan.nbaallstar.R

class CloseButtonMarginAdjuster(
    val closeButton: NavigateCloseButton,
    val binding: BarcodeScreenBinding,
    val fragment: EventPassFragment,
) : Runnable {
    override fun run() {
        val margin = 16.dpToPx
        val navigationButtonMargin = 4.dpToPx
        with(binding.contentView) {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            // The top margin is the button's bottom minus the navigate_button_margin dimension
            // plus 4dp; for example, a bottom of 200px, a dimension of 48px and 4dp as 8px give
            // 160px.
            layoutParams.setMargins(
                margin,
                (closeButton.bottom - fragment.resources.getDimension(R.dimen.navigate_button_margin) + navigationButtonMargin).toInt(),
                margin,
                0,
            )
            // Assigning the params back makes the view request a new layout.
            binding.contentView.layoutParams = layoutParams
        }
    }
}
