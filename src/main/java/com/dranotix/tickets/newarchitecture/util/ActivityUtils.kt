/*
 * Fits a view and an optional top bar around the system bars, either with margins or with padding.
 * Each function installs a window-insets listener on the view, right away if the view is attached,
 * or else through a one-shot attach listener on first attach. It then requests an insets pass. The
 * listener reads the system-bar insets and gives left, bottom and right to the view and top to the
 * top bar. It returns CONSUMED so child views get no system-bar insets; while the view is detached
 * it passes the insets through unchanged.
 */
package com.dranotix.tickets.newarchitecture.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Both the view's and topBar's layoutParams must be MarginLayoutParams, or the cast throws.
 * Margins are set to the inset values rather than added, so existing margins on those sides are
 * replaced. The view holds only one insets listener, so calling this again replaces the earlier
 * one.
 */
fun View.handleEdgeToEdge(topBar: View? = null) {
    if (this.isAttachedToWindow) {
        // View is already attached, apply insets immediately
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            if (!view.isAttachedToWindow) return@setOnApplyWindowInsetsListener windowInsets
            
            // For example, a 24px status bar and a 48px navigation bar give the view bottomMargin
            // 48 and the top bar topMargin 24.
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )

            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = insets.left
                bottomMargin = insets.bottom
                rightMargin = insets.right
            }.also {
                // Reassigning layoutParams makes the view request a layout, so the changed margins
                // take effect.
                view.layoutParams = it
            }

            topBar?.let { topBarView ->
                (topBarView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = insets.top
                }.also {
                    topBarView.layoutParams = it
                }
            }

            // Consuming here keeps children from seeing the same insets and applying them a second
            // time.
            WindowInsetsCompat.CONSUMED
        }
        // Forces a dispatch now, so the listener runs without waiting for the next change to the
        // insets.
        requestApplyInsets()
    } else {
        // View is not attached yet, apply insets once it gets attached
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // The listener removes itself first, so a later detach and re-attach never registers a
            // second insets listener; the insets listener stays on the view and handles every
            // later dispatch.
            override fun onViewAttachedToWindow(v: View) {
                // Remove the listener to avoid multiple calls
                removeOnAttachStateChangeListener(this)
                
                // Now apply insets when view is attached
                ViewCompat.setOnApplyWindowInsetsListener(v) { view, windowInsets ->
                    if (!view.isAttachedToWindow) return@setOnApplyWindowInsetsListener windowInsets
                    
                    val insets = windowInsets.getInsets(
                        WindowInsetsCompat.Type.systemBars()
                    )

                    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        leftMargin = insets.left
                        bottomMargin = insets.bottom
                        rightMargin = insets.right
                    }.also {
                        view.layoutParams = it
                    }

                    topBar?.let { topBarView ->
                        (topBarView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = insets.top
                        }.also {
                            topBarView.layoutParams = it
                        }
                    }
                    
                    WindowInsetsCompat.CONSUMED
                }
                requestApplyInsets()
            }
            
            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }
}

/**
 * Same flow as handleEdgeToEdge, but it uses padding, so no cast to MarginLayoutParams is needed.
 * Each side is set to its inset value, and updatePadding leaves the other sides as they were: top
 * on the view, and everything but top on the top bar.
 */
fun View.handleEdgeToEdgePadding(topBar: View? = null) {
    if (this.isAttachedToWindow) {
        // View is already attached, apply insets immediately
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            if (!view.isAttachedToWindow) return@setOnApplyWindowInsetsListener windowInsets
            
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )

            view.updatePadding(
                left = insets.left,
                bottom = insets.bottom,
                right = insets.right
            )

            // Only the top bar's top padding changes, which keeps its content below the status
            // bar.
            topBar?.let { topBarView ->
                topBarView.updatePadding(
                    top = insets.top
                )
            }

            WindowInsetsCompat.CONSUMED
        }
        requestApplyInsets()
    } else {
        // View is not attached yet, apply insets once it gets attached
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Remove the listener to avoid multiple calls
                removeOnAttachStateChangeListener(this)
                
                // Now apply insets when view is attached
                ViewCompat.setOnApplyWindowInsetsListener(v) { view, windowInsets ->
                    if (!view.isAttachedToWindow) return@setOnApplyWindowInsetsListener windowInsets
                    
                    val insets = windowInsets.getInsets(
                        WindowInsetsCompat.Type.systemBars()
                    )

                    view.updatePadding(
                        left = insets.left,
                        bottom = insets.bottom,
                        right = insets.right
                    )

                    topBar?.let { topBarView ->
                        topBarView.updatePadding(
                            top = insets.top
                        )
                    }
                    
                    WindowInsetsCompat.CONSUMED
                }
                requestApplyInsets()
            }
            
            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }
}
