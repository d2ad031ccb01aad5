/*
 * Tints a window's navigation bar and handles a Fragment argument flag that says whether to tint
 * it. applyNavigationBarColor chooses the light or dark bar appearance from the colour's
 * luminance. It uses the insets controller above SDK 29 and system UI flags otherwise, then sets
 * the colour.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import bridge.CoroutineBridge
import buildinfo.BuildInfoProvider
import container.api.ArgsBundle
import injection.dependencyContainer

/**
 * Boolean used in Fragment argument bundle to specify whether its navigation bar should be colored or not.
 */
const val SHOULD_COLOR_NAVIGATION_BAR = "shouldColorNavigationBar"

/**
 * A missing arguments bundle and a missing key both mean true.
 */
fun Fragment.shouldColorNavigationBar(): Boolean =
    arguments?.getBoolean(SHOULD_COLOR_NAVIGATION_BAR, true) ?: true

fun applyNavigationBarColor(window: Window?, @ColorInt backgroundColor: Int) {
    if (window != null) {
        val brightness = ColorUtils.calculateLuminance(backgroundColor)
        // White has luminance 1.0 and gets the light-bar appearance, while black, at 0.0, gets the
        // dark one.
        val isDark = brightness < 0.5
        val buildInfo = CoroutineBridge.unwrap(
            dependencyContainer().resolveInstance(BuildInfoProvider::class, Unit, ArgsBundle())
        ) as BuildInfoProvider
        if (buildInfo.sdkVersion() > 29) {
            val appearance = if (isDark) 0 else WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            window.insetsController?.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
        } else {
            val visibility = if (isDark) {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            // Assigning replaces every flag, so the dark case also clears both light flags.
            window.decorView.systemUiVisibility = visibility
        }
        window.navigationBarColor = backgroundColor
    }
}

fun DialogFragment.setShouldColorNavigationBar(value: Boolean) {
    // Creates and attaches a bundle when the fragment has none, so the flag is not lost.
    val args = arguments ?: Bundle().also { bundle ->
        arguments = bundle
    }
    args.putBoolean(SHOULD_COLOR_NAVIGATION_BAR, value)
}
