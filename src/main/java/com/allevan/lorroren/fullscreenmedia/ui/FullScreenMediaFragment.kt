/*
 * Shows one media image full screen with back and close buttons, themed by the full-screen media
 * palette. Layout data comes from the constructor, or restoreData decodes it from a JSON string
 * using a Json instance resolved from the container; a decode failure is logged and rethrown. That
 * data supplies the redirection hash, the screen name in the view event sent on every resume, and
 * the image name loaded once the view exists. ViewBindingInflater builds the binding, and
 * createHolder hands its two buttons to the navigation controls.
 */
package com.allevan.lorroren.fullscreenmedia.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.serialization.ComponentSerializable
import com.allevan.lorroren.color.ColorPalette
import com.allevan.lorroren.color.ColorProvider
import com.allevan.lorroren.color.ControlColors
import com.allevan.lorroren.databinding.FullScreenMediaFragmentBinding
import com.allevan.lorroren.fullscreenmedia.FullScreenMediaLayoutData
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.ui.fragment.ParameterizedFragment
import commons.logError
import controls.FragmentNavigationControls
import controls.NavigationControls
import events.ScreenViewEvent
import bridge.CoroutineBridge.unwrap
import imaging.loadImage
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import metrics.ScreenView
import container.api.ArgsBundle
import redirection.RedirectionHashOwner
import toolkit.container
import toolkit.viewBinding
import tracking.track

class FullScreenMediaFragment : ParameterizedFragment<FullScreenMediaLayoutData>, RedirectionHashOwner {
    override val binding: FullScreenMediaFragmentBinding by viewBinding(ViewBindingInflater)

    constructor(data: FullScreenMediaLayoutData?) : super(data)

    override fun getColorTheme(): ColorProvider = ColorPalette.fullScreenMedia

    override fun restoreData(s: String): FullScreenMediaLayoutData {
        // Json is resolved again on each call with a Unit parameter. The result is cast to Json,
        // so a different registered type would throw ClassCastException.
        val json = unwrap(container().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromString(FullScreenMediaLayoutData.serializer(), s)
        } catch (e: SerializationException) {
            container().logger.logError("String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
            // Rethrown after logging, so no fallback data is produced and the caller sees the
            // failure.
            throw e
        }
    }

    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back to this screen records another view. The second
        // argument is a fixed screen type.
        container().track(ScreenViewEvent(ScreenView(data.analytics.screenName, "full_screen_media")))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.root.setBackgroundColor(ColorPalette.fullScreenMedia.backgroundColor())

        // Passes the view lifecycle's scope, so work launched in it ends with the view rather than
        // with the fragment.
        binding.imageFullScreen.loadImage(data.mediaName, viewLifecycleOwner.lifecycleScope)
    }

    override fun createHolder(): NavigationControls = FragmentNavigationControls(
        this,
        binding.navigateBackButton,
        binding.navigateCloseButton,
        ControlColors(ColorPalette.fullScreenMedia)
    )

    @Deprecated("Use the constructor with layout data")
    constructor() : super(null)
}
