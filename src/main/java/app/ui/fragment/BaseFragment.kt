/*
 * Fragment and lifecycle helpers. One suspends until a fragment is attached, then follows the last
 * child down to the deepest fragment. One builds a debug string from the class name and arguments.
 * One reruns a block in lifecycleScope each time the owner reaches a given state.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.FragmentOnAttachListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

// Waits until this fragment is added, then descends into the last child fragment.
suspend fun Fragment.findVisibleFragment(): Fragment {
    val deferred = CompletableDeferred<Boolean>()
    // If the fragment is already added, await returns at once. The listener covers an attachment
    // that happens later.
    if (isAdded) {
        deferred.complete(true)
    }
    val callbacks = FragmentOnAttachListener { _, fragment ->
        if (fragment === this) deferred.complete(true)
    }

    val manager = parentFragmentManager
    manager.addFragmentOnAttachListener(callbacks)
    try {
        deferred.await()
    } finally {
        // This sits in finally, so a cancelled await does not leave the listener registered.
        manager.removeFragmentOnAttachListener(callbacks)
    }

    val fragments = childFragmentManager.fragments
    if (fragments.isNotEmpty()) {
        // Recurses, so each child waits for its own attachment. For example, A with children [B,
        // C], where C has no children, returns C.
        return fragments.last().findVisibleFragment()
    }

    return this
}

fun Fragment.describeFragment(): String {
    return "${javaClass.simpleName}{${arguments}}"
}

fun LifecycleOwner.launchRepeatingJob(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch(EmptyCoroutineContext) {
        // repeatOnLifecycle starts block each time the state is reached and cancels it when the
        // owner drops below that state.
        repeatOnLifecycle(state, block)
    }
}
