/*
 * Hosts the main screen. It inflates the view binding and gives the KibaMainActivity base class
 * the root id, the fragment container id and the Compose overlay. Both the launching intent and
 * later intents go to handleRedirectionIfAvailable in lifecycle-bound coroutines. renderRootState
 * colors and sizes the top and bottom inset views.
 */
package com.allevan.app

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity
import com.allevan.nbaallstar.databinding.ActivityMainBinding
import kotlin.math.max
import kotlinx.coroutines.launch

internal class MainActivity : KibaMainActivity() {

    /**
     * The three overriding getters throw if they are read before onCreate assigns this.
     */
    private lateinit var viewBinding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // The coroutine is cancelled with the activity's lifecycle, so a redirection still pending
        // at destroy stops.
        lifecycleScope.launch {
            handleRedirectionIfAvailable(intent)
        }
    }

    override val rootViewId: Int
        get() = viewBinding.root.id

    override val containerId: Int
        get() = viewBinding.fragmentContainer.id

    override val contentView: ComposeView
        get() = viewBinding.overlay

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lifecycleScope.launch {
            handleRedirectionIfAvailable(intent)
        }
    }

    override fun renderRootState(
        rootState: Insets,
        top: Int?,
        bottom: Int,
        light:Boolean
    ) {
        val bottomView = viewBinding.bottomInsets
        val topView = viewBinding.topInsets

        // top must be non-null here, because a null value throws.
        topView.setBackgroundColor(top!!)
        // When light is false, the bottom view keeps whatever color it already had.
        if(light){
            bottomView.setBackgroundColor(bottom)
        }

        (topView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The height has a floor of one pixel, so an inset of 0 gives 1 and an inset of 48
            // stays 48. Assigning layoutParams back triggers the relayout.
            height = max(rootState.top, 1)
            topView.layoutParams = this
        }

        (bottomView.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = max(rootState.bottom, 1)
            bottomView.layoutParams = this
        }
    }

    companion object
}
