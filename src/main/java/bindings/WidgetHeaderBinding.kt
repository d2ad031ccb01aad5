package bindings

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

/** View binding of layout/widget_collection_header.xml (written by hand): the header's compose view. */
class WidgetHeaderBinding(private val root: View, val compose: ComposeView) : ViewBinding {
    override fun getRoot(): View = root
}
