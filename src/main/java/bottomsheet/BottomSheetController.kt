package bottomsheet

import android.view.View
import androidx.fragment.app.Fragment
import com.allevan.nbaallstar.R

/**
 * The bottom sheet of a screen that holds one (`BottomSheetContainerFragment`): the sheet is the
 * parent of the screen's `bottom_sheet_fragment_holder`. Written from its callers.
 */
class BottomSheetController(private val fragment: Fragment) {

    /** Pads the sheet's bottom by [padding] pixels (the system bars' inset), so its content stays clear of them. */
    fun setBottomPadding(padding: Int) {
        val sheet = fragment.view?.findViewById<View>(R.id.bottom_sheet_fragment_holder)?.parent as? View ?: return
        sheet.setPadding(sheet.paddingLeft, sheet.paddingTop, sheet.paddingRight, padding)
    }
}
