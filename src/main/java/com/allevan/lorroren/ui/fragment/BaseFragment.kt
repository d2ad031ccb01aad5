/*
 * Base dialog fragment that builds its view from an inherited view or a view binding, then sets
 * the layout direction from the app locale and paints the view and window backgrounds. In
 * onViewCreated it colors the window, binds an optional holder, chooses light or dark status bar
 * icons from theme overrides and dark mode, and, under KibaMainActivity, installs an insets
 * listener on the activity root. The holder lives only between onViewCreated and onDestroyView.
 */
package com.allevan.lorroren.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import binding.ViewBinding
import com.allevan.lorroren.color.ColorProvider
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.color.ThemeColors
import com.allevan.lorroren.ui.activity.KibaMainActivity
import common.AppContext
import device.DeviceUtils
import config.AppConfig
import container.api.ArgsBundle
import fragmentsupport.ClassNames
import fragmentsupport.ConsumeTouchListener
import fragmentsupport.ViewInsetsListener
import holder.FragmentHolder
import resolution.Resolution
import statusbar.StatusBarOverrides
import uiutils.WindowUtils
import util.ColorUtils
import util.Logger

abstract class BaseFragment : DialogFragment {
    /**
     * Created and bound in onViewCreated and cleared in onDestroyView, so it never outlives the
     * view.
     */
    private var holder: FragmentHolder? = null
    /**
     * Background color of the default theme as ARGB, computed on the first getWindowColor call and
     * then reused.
     */
    private val lazyWindowColor = lazy { ColorUtils.toArgb(ThemeColors.DEFAULT.palette.background) }

    constructor() : this(0)

    constructor(contentLayoutId: Int) : super(0)

    /**
     * This is called to create the content View for this Fragment.
     */
    open fun createViewBinding(): ViewBinding? = null

    /**
     * Override this method to change the color that is applied to the window.
     * By default, the backgroundColor is applied to the window.
     */
    @ColorInt
    open fun getWindowColor(): Int {
        return lazyWindowColor.value
    }

    /**
     * Establishing the ColorProvider is mandatory in order to get centralized colors.
     * The color provider allows eventual runtime overrides.
     */
    abstract fun getColorTheme(): ColorProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AppContext is cast to AppConfig here and below, so a context of another type throws
        // ClassCastException.
        Logger.debug((AppContext.get() as AppConfig).logger, "Fragment created: ${ClassNames.nameOf(this)}")
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A view from the superclass wins; the binding is created only when that is null, and when
        // both are null nothing is applied.
        return (
            super.onCreateView(inflater, container, savedInstanceState)
                ?: createViewBinding()?.root
            )
            ?.apply {
                // Follows the app's current locale, not the device default; for example an Arabic
                // locale gives right-to-left.
                layoutDirection =
                    TextUtils.getLayoutDirectionFromLocale((AppContext.get() as AppConfig).currentLocale())
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        holder = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(ColorUtils.toArgb(ThemeColors.DEFAULT.palette.background))
        // The listener is set on the root view; the lint suppression above covers touch handling
        // without performClick.
        view.setOnTouchListener(ConsumeTouchListener())

        // The window color is applied to the hosting bottom sheet's dialog, if any;
        // otherwise the parent activity's window is used.
        if (WindowUtils.shouldApply(this)) {
            val parentFragmentHost =
                parentFragment as? BottomSheetDialogFragmentContainer

            val window = parentFragmentHost?.dialog

            // A bottom-sheet parent without a dialog falls back to coloring the activity window.
            if (parentFragmentHost != null && window != null) {
                WindowUtils.setColor(window.window, getWindowColor())
            } else {
                WindowUtils.setColor(
                    activity?.window,
                    getWindowColor(),
                )
            }
        }

        // Runs after window coloring and before status bar setup; a null from createHolder skips
        // binding.
        holder = createHolder()
        holder?.bind()

        // Set status bar state
        val theme = getColorTheme() as ThemeColors?
        val defaultStatusbar = ThemeColors.DEFAULT.statusBar
        val statusBarColors = if (theme != null) {
            (
                Resolution.unwrap(
                    (AppContext.get() as AppConfig).resolveInstance(StatusBarOverrides::class, Unit, ArgsBundle()),
                ) as StatusBarOverrides
                )
                .overrideFor(theme.getOverrides("statusBar"))
                .let {
                    // Each mode falls back on its own; an override with only darkMode set keeps
                    // the default lightMode.
                    if (it != null) {
                        DefaultColors.StatusBar(
                            it.lightMode ?: defaultStatusbar.lightMode,
                            it.darkMode ?: defaultStatusbar.darkMode,
                        )
                    } else defaultStatusbar
                }
        } else {
            defaultStatusbar
        }

        activity?.window?.let { window ->
            val style = if (DeviceUtils.isDarkTheme()) statusBarColors.darkMode else statusBarColors.lightMode
            // Only the LIGHT style turns on light status bar appearance (dark icons); any other
            // style turns it off.
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightStatusBars = style == DefaultColors.StatusBar.Style.LIGHT
        }

        // Hosts other than KibaMainActivity stop here and get no insets listener.
        val activity = this.activity as? KibaMainActivity ?: return
        val rootView = activity.findViewById<View>(activity.getLayoutResId())

        ViewCompat.setOnApplyWindowInsetsListener(rootView, ViewInsetsListener(activity, this, rootView))
    }

    /**
     * Default yields no holder, so nothing is bound.
     */
    open fun createHolder() = null as FragmentHolder?
}
