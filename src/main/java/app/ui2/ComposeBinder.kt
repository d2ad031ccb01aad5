package app.ui2

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleCoroutineScope

/**
 * Implemented by views that render a composable into a [ComposeView].
 */
interface ComposeBinder {

    /**
     * Each implementation renders into view, using owner for the binding.
     */
    fun bind(view: ComposeView, owner: LifecycleCoroutineScope)
}
