package windowinsets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.allevan.leapmobile.lorroren.rootview.RootViewManager

/**
 * Calls [listener] with the root view's window insets now and each time they change after a
 * layout, until [owner] is destroyed.
 */
fun RootViewManager.addOnWindowInsetsChangedListener(owner: LifecycleOwner, listener: (WindowInsetsCompat) -> Unit) {
    var last: WindowInsetsCompat? = null
    val onLayout = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        val insets = ViewCompat.getRootWindowInsets(view)
        if (insets != null && insets != last) {
            last = insets
            listener(insets)
        }
    }
    rootView.addOnLayoutChangeListener(onLayout)
    onLayout.onLayoutChange(rootView, 0, 0, 0, 0, 0, 0, 0, 0)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            rootView.removeOnLayoutChangeListener(onLayout)
        }
    })
}
