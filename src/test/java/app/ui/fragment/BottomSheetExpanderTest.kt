/*
 * Checks that the expander, set as a bottom-sheet dialog's show listener, opens the sheet fully
 * once the dialog shows. It also makes the sheet skip its collapsed state. The listener runs only
 * after the main looper is idled.
 */
package app.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.appcompat.app.AppCompatActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomSheetExpanderTest {

    @Test
    fun showingTheDialogExpandsItsSheetAndSkipsCollapsed() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // BottomSheetDialog inflates Material attributes, so the context needs a bottom-sheet
        // dialog theme.
        val themed = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light_BottomSheetDialog)
        val dialog = BottomSheetDialog(themed)
        // Setting content builds the dialog's sheet container, which is found below.
        dialog.setContentView(View(themed))
        dialog.setOnShowListener(BottomSheetExpander())
        dialog.show()
        // The show listener runs from the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // design_bottom_sheet is the Material library's id for the sheet container, from which its
        // behavior is read.
        val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(sheet)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        assertTrue(behavior.skipCollapsed)
    }
}
