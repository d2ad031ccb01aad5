/*
 * While the activity is resumed, this tracks the fragments that its layout controller emits. Each
 * one is installed on the main thread through SetRootLayoutCoroutine, unless the fragment manager
 * already holds it.
 */
package app.deeplink

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class SubscribeRootLayoutCoroutine(private val activity: KibaMainActivity) {
    suspend operator fun invoke() {
        val lifecycle = activity.lifecycle
        val minActiveState = Lifecycle.State.RESUMED
        // Leaving RESUMED cancels this block, and each return runs it again, so the layout flow is
        // rebuilt with a fresh hasFragments reading.
        lifecycle.repeatOnLifecycle(minActiveState) {
            val hasFragments = activity.supportFragmentManager.fragments.isNotEmpty()
            withContext(Dispatchers.IO) {
                val layout = activity.rootLayoutController.createLayout(
                    activity.supportFragmentManager,
                    hasFragments
                )
                // collectLatest cancels the handling of an older fragment as soon as a newer one
                // is emitted.
                layout.collectLatest { fragment ->
                    withContext(Dispatchers.Main) {
                        // Only set the root when the fragment is not already held by the FragmentManager
                        if (fragment.id == 0 || activity.supportFragmentManager.findFragmentById(fragment.id) == null) {
                            SetRootLayoutCoroutine(activity, fragment).invoke()
                        }
                    }
                }
            }
        }
    }
}
