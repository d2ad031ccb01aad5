package com.dranotix.foundation.webview

import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import timber.log.Timber

/**
 * Helpers for safe [android.webkit.WebView] teardown when the
 * renderer process is gone.
 */
object WebViewCrashHandler {

    /**
     * Handle a renderer-process-gone event.
     *
     *  * Always returns `true`.
     *  * Removes the WebView from its parent view and destroys it.
     *  * Failures while destroying the WebView or running the callback
     *    are logged, not rethrown.
     *
     * @param view the WebView being destroyed. May be null; handled safely.
     * @param detail the [RenderProcessGoneDetail] passed to
     *               `onRenderProcessGone`. Used for diagnostic
     *               logging only.
     * @param onGracefulTeardown optional callback, invoked **after**
     *                           [WebView.destroy].
     *
     * @return always `true`.
     */
    fun handleRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?,
        onGracefulTeardown: () -> Unit = { }
    ): Boolean {
        // A null detail is logged as didCrash=false with priority -1.
        val didCrash = detail?.didCrash() == true
        val rendererPriority = detail?.rendererPriorityAtExit() ?: -1
        Timber.e(
            "WebView renderer gone (didCrash=%b, priority=%d, url=%s)",
            didCrash,
            rendererPriority,
            view?.url
        )

        try {
            // Detach from the parent before destroy(); a view with no ViewGroup parent is only
            // destroyed.
            val parent = view?.parent as? ViewGroup
            parent?.removeView(view)
            view?.destroy()
        } catch (t: Throwable) {
            // Defensive: never let teardown itself propagate and
            // re-crash inside the renderer-gone handler.
            Timber.e(t, "WebView destroy failed")
        }

        // Kept in its own try so the callback still runs when removal or destroy() threw.
        try {
            onGracefulTeardown()
        } catch (t: Throwable) {
            Timber.e(t, "WebView teardown callback failed")
        }

        // Returning true tells the framework the loss was handled, so the app process is not
        // killed.
        return true
    }

    /**
     * Java-friendly variant of [handleRenderProcessGone] taking a [Runnable].
     */
    @JvmStatic
    fun handleRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?,
        onGracefulTeardown: Runnable
    ): Boolean {
        // Delegates so both variants share the same logging and teardown order.
        return handleRenderProcessGone(view, detail) { onGracefulTeardown.run() }
    }

}
