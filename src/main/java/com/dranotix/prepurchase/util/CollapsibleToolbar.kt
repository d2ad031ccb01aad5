/*
 * Ties a MotionLayout's transition progress to how far its parent AppBarLayout has collapsed. It
 * adds itself as the offset listener when attached to the window and removes itself when detached,
 * so the parent keeps no reference to a detached view.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout
import timber.log.Timber

internal class CollapsibleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.e("XXX-PrePurchase SDK CollapsibleToolbar::onAttachedToWindow())invoked")
        val parent = parent
        if (parent is AppBarLayout) {
            // Only a direct AppBarLayout parent is watched; under any other parent, progress is
            // never driven.
            parent.addOnOffsetChangedListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.e("XXX-PrePurchase SDK CollapsibleToolbar::onDetachedFromWindow())invoked")
        val parent = parent
        if (parent is AppBarLayout) {
            parent.removeOnOffsetChangedListener(this)
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        Timber.e("Collapsible Toolbar Offset: ${(-verticalOffset).toFloat() / (appBarLayout?.totalScrollRange?.toFloat() ?: 0f)}")
        // Offsets run from 0 down to minus the scroll range, so an offset of -150 with a range of
        // 300 gives progress 0.5.
        progress = (-verticalOffset).toFloat() / (appBarLayout?.totalScrollRange?.toFloat() ?: 0f)
    }
}
