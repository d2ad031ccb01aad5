package com.allevan.leapmobile.lorroren.fullscreenmedia.ui

import analytics.ComponentEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import core.AppUtils
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.NavigationControlColors
import com.allevan.leapmobile.lorroren.fullscreenmedia.FullScreenMediaLayoutData
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.lansano.otpublishers.headless.Internal.Helper.t_2
import app.serialization.ComponentSerializable
import controls.ScreenControls
import controls.TicketController
import databinding.FullScreenMediaFragmentBinding
import app.resolution.unwrapInstance
import extensions.viewBinding
import imaging.loadImage
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import container.api.ArgsBundle
import app.layout3.RedirectionHashProvider
import tracking.ScreenTrackingEvent

class FullScreenMediaFragment : ParameterizedFragment<FullScreenMediaLayoutData>, RedirectionHashProvider {

    override val binding: FullScreenMediaFragmentBinding by viewBinding(BindingInflater)

    constructor(data: FullScreenMediaLayoutData) : super(data)

    /**
     * Android re-creates fragments through a no-argument constructor. This one passes null data.
     */
    @Deprecated("Use the constructor taking FullScreenMediaLayoutData")
    constructor() : super(null)

    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.fullScreenMedia

    override fun createController(): ScreenControls = TicketController(
        fragment = this,
        backButton = binding.navigateBackButton,
        closeButton = binding.navigateCloseButton,
        colorScope = NavigationControlColors(ColorPalettes.fullScreenMedia).floatingButton,
    )

    /**
     * Decodes the saved layout data. On malformed input the error is logged and then rethrown, so
     * callers still see the failure.
     */
    override fun restoreData(data: String): ComponentSerializable<*> {
        val companion = ComponentSerializable.Companion
        // Uses the Json instance registered with the app rather than a default Json.
        val json = unwrapInstance(
            AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>())),
        ) as Json
        try {
            return json.decodeFromString(FullScreenMediaLayoutData.serializer(), data)
        } catch (e: SerializationException) {
            AppUtils.getApp().logger.logError("String decoding of ${companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    /**
     * Runs on every resume, so the screen event is sent each time the screen comes back, not only
     * on first display.
     */
    override fun onResume() {
        super.onResume()
        val app = AppUtils.getApp()
        val nameAnalytics = data.analytics.name
        val event = ComponentEvent(nameAnalytics, "full_screen_media")
        t_2.I(app, ScreenTrackingEvent(event))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the same fullScreenMedia palette as colorScheme and the navigation buttons, so the
        // background matches them.
        binding.root.setBackgroundColor(ColorPalettes.fullScreenMedia.backgroundColor())
        val image = binding.imageFullScreen
        // Scoped to the view's lifecycle rather than the fragment's, since the fragment can
        // outlive its view.
        image.loadImage(data.mediaName, viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A single stateless object passed to viewBinding, so no lambda captures the fragment.
     */
    private object BindingInflater : (LayoutInflater) -> FullScreenMediaFragmentBinding {
        override fun invoke(p1: LayoutInflater): FullScreenMediaFragmentBinding {
            return FullScreenMediaFragmentBinding.inflate(p1)
        }
    }
}
