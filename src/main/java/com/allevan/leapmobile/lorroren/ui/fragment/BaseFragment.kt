/*
 * A DialogFragment base whose view comes from a binding and whose layout direction is set from the
 * configured locale. Once the view exists, it starts an optional controller and installs a
 * window-insets applier on the main activity's root view. A coroutine tied to the view lifecycle
 * waits for project state. It then paints the background, colors the navigation bar and sets the
 * status bar appearance from the color scheme. onDestroyView drops the controller, and it removes
 * the applier only if this fragment still owns it.
 */
package com.allevan.leapmobile.lorroren.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import bridge.CoroutineBridge.unwrap
import config.AppConfig
import app.content.manager.ProjectInfo
import container.api.ArgsBundle
import logging.info
import display.isDarkMode
import app.tickets.listeners.ScreenController
import app.ui.fragment.ConsumingTouchListener
import app.ui.fragment.WindowInsetsApplier
import app.ui.fragment.describeFragment
import app.ui2.applyNavigationBarColor
import app.ui2.shouldColorNavigationBar
import di.container as serviceContainer
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.color.DefaultColors
import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity
import com.allevan.nbaallstar.R
import lorroren.color.ColorProvider
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The layout id argument is ignored, and DialogFragment gets 0, so no layout is inflated by the
 * superclass.
 */
abstract class BaseFragment(
    @Suppress("UNUSED_PARAMETER") contentLayoutId: Int = 0,
) : DialogFragment(0) {

    /**
     * Evaluated once per instance on first use; subclasses override it to tint the navigation bar.
     */
    open val navigationBarColor: Int by lazy { android.graphics.Color.BLACK }

    /**
     * Null skips the color provider lookup and uses the default status bar colors.
     */
    abstract val colorScheme: BackgroundColorScope?

    var controller: ScreenController? = null

    /**
     * Called from onViewCreated each time a view is created; null means the screen runs without a
     * controller.
     */
    open fun createController(): ScreenController? = null
    /**
     * Returning null leaves the fragment without a view, because the superclass has no layout to
     * inflate.
     */
    open fun createBinding(): ViewBinding? = null

    /** The screen's background: the theme's content background in the current mode. */
    open val backgroundColor: Int
        get() = ColorScope.defaultColors().content.background.resolve(resources.isDarkMode())

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (serviceContainer() as AppConfig).logger.info("Fragment created: ${describeFragment()}")
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parentView = super.onCreateView(inflater, container, savedInstanceState)
        // With layout id 0 the superclass returns null, so the binding's root is normally the
        // view.
        return (parentView ?: createBinding()?.root).also {
            it?.layoutDirection = TextUtils.getLayoutDirectionFromLocale((serviceContainer() as AppConfig).locale)
        }
    }

    open override fun onDestroyView() {
        super.onDestroyView()
        controller = null
        // So does the applier set on the activity's shared root view, unless the next screen has
        // set its own already (its view is created before this one is destroyed).
        val mainActivity = activity as? KibaMainActivity ?: return
        val themeHolder = checkNotNull(mainActivity.findViewById<View>(mainActivity.rootViewId))
        // Identity check against the tag written in onViewCreated.
        if (themeHolder.getTag(R.id.window_insets_applier) === this) ViewCompat.setOnApplyWindowInsetsListener(themeHolder, null)
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on the view lifecycle scope, so it is cancelled if the view is destroyed while
        // still waiting for project state.
        viewLifecycleOwner.lifecycleScope.launch {
            view.setScreenColors()
        }

        // The controller starts even outside KibaMainActivity; only the insets step below depends
        // on that activity.
        controller = createController()
        controller?.start()

        val mainActivity = activity as? KibaMainActivity ?: return

        // checkNotNull throws if the activity's root view id resolves to no view.
        val themeHolder = checkNotNull(mainActivity.findViewById<View>(mainActivity.rootViewId))
        ViewCompat.setOnApplyWindowInsetsListener(themeHolder, WindowInsetsApplier(this, mainActivity, themeHolder))
        // The tag marks this fragment as the owner of the listener, which onDestroyView checks
        // before clearing it.
        themeHolder.setTag(R.id.window_insets_applier, this)
    }

    private suspend fun View.setScreenColors() {
        // Wait until the project state is available
        val projectInfo = unwrap(
            (serviceContainer() as AppConfig).resolveInstance(ProjectInfo::class, Unit, ArgsBundle(*arrayOf<Any?>()))
        ) as ProjectInfo
        // Suspends until the first non-null state arrives; the value is discarded and serves only
        // to delay the color work.
        projectInfo.projectState.filter { it != null }.first()

        // Set background color
        setBackgroundColor(backgroundColor)
        setOnTouchListener(ConsumingTouchListener())

        // Color the navigation bar of the hosting bottom sheet dialog, or else of the activity
        if (shouldColorNavigationBar()) {
            // Inside the bottom sheet container, the sheet dialog's window is colored; otherwise
            // the activity's window is.
            val bottomSheetDialog = (parentFragment as? BottomSheetDialogFragmentContainer)?.dialog
            if (bottomSheetDialog != null) {
                applyNavigationBarColor(bottomSheetDialog.window, navigationBarColor)
            } else {
                applyNavigationBarColor(activity?.window, navigationBarColor)
            }
        }

        val colorScope = colorScheme
        val statusBarColors: DefaultColors.StatusBar
        if (colorScope != null) {
            val appConfig = serviceContainer() as AppConfig
            val colorRef = colorScope.path("statusBar")

            val defaultColors = ColorScope.defaultColors().statusBar
            val provider = unwrap(
                appConfig.resolveInstance(ColorProvider::class, Unit, ArgsBundle(*arrayOf<Any?>()))
            ) as ColorProvider

            // Check if we have a different color set for status bar
            val statusBarStyle = provider.getStatusBarStyle(colorRef)
            // Each mode falls back on its own. A style with only light set uses that light value
            // together with the default dark value.
            statusBarColors = if (statusBarStyle != null) DefaultColors.StatusBar(light = statusBarStyle.light ?: defaultColors.light, dark = statusBarStyle.dark ?: defaultColors.dark)
                              else defaultColors
        } else {
            statusBarColors = ColorScope.defaultColors().statusBar
        }
        activity?.window?.let { window ->
            // Choose the appearance based on dark mode
            val appearance: DefaultColors.StatusBar.Style = if (this@BaseFragment.resources.isDarkMode()) statusBarColors.dark else statusBarColors.light
            // Light status bar appearance is turned on only when the chosen style is LIGHT; any
            // other style turns it off.
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                appearance == DefaultColors.StatusBar.Style.LIGHT
        }
    }
}
