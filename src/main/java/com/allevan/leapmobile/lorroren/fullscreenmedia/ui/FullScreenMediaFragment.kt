/*
 * Shows one image full screen on the full-screen-media palette's background, driven by a
 * FullScreenMediaLayoutData that is either passed to the constructor or decoded from a JSON string
 * in restoreData. Its view binding comes from BindingInflater. createController hands the
 * binding's back and close buttons to a TicketHolder. onViewCreated colors the root and collects
 * the image flow for as long as the view lives. onResume tracks a screen view, and the redirection
 * hash, analytics name and media name are all read from the same data.
 */
package com.allevan.leapmobile.lorroren.fullscreenmedia.ui

import analytics.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.fullscreenmedia.FullScreenMediaLayoutData
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import androidx.viewbinding.ViewBinding
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.tickets.listeners.ScreenController
import app.tickets.listeners.TicketHolder
import com.allevan.leapmobile.databinding.FullScreenMediaFragmentBinding
import app.resolution.unwrapInstance
import com.allevan.lorroren.ui.viewBinding
import app.image.ConcreteImageService as ImageService
import app.image.getImageDrawable
import com.allevan.leapmobile.core.asset.recipe.Asset
import kotlinx.coroutines.launch
import injection.currentScope as serviceLocator
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import container.api.ArgsBundle
import app.layout3.RedirectionHashProvider
import tracking.ScreenTrackingEvent

class FullScreenMediaFragment : ParameterizedFragment<FullScreenMediaLayoutData>, RedirectionHashProvider {

    /**
     * Produced by the viewBinding delegate with BindingInflater; createBinding and
     * createController both read this same property.
     */
    val binding: FullScreenMediaFragmentBinding by viewBinding(BindingInflater)

    override fun createBinding(): ViewBinding = binding

    constructor(data: FullScreenMediaLayoutData) : super(data)

    @Deprecated("Use the constructor taking FullScreenMediaLayoutData")
    constructor() : super(null)

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.fullScreenMedia

    /**
     * The floating-button colors come from the same palette as the background set in
     * onViewCreated, so buttons and screen stay matched.
     */
    override fun createController(): ScreenController = TicketHolder(
        fragment = this,
        backButton = binding.navigateBackButton,
        closeButton = binding.navigateCloseButton,
        floatingButtonColorScope = TopBarColorScope(ColorPalettes.fullScreenMedia).floatingButton,
    )

    /**
     * Resolves the shared Json instance with an empty argument bundle and decodes the string with
     * the generated serializer; only SerializationException is caught.
     */
    override fun restoreData(data: String): FullScreenMediaLayoutData {
        val companion = ComponentSerializable.Companion
        // The cast throws ClassCastException if the resolved instance is not a Json.
        val json = unwrapInstance(
            serviceLocator().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>())),
        ) as Json
        try {
            return json.decodeFromString(FullScreenMediaLayoutData.serializer(), data)
        } catch (e: SerializationException) {
            // The message names the class of ComponentSerializable's companion, not the layout
            // data type.
            serviceLocator().logger.logError("String decoding of ${companion.javaClass} went wrong: ${e.message}")
            // Rethrown after logging, so a bad saved string still fails the caller instead of
            // yielding partial data.
            throw e
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen records another view event with
        // "full_screen_media" as its second value.
        val nameAnalytics = data.analytics.screenName
        val event = ScreenViewEvent(nameAnalytics, "full_screen_media")
        serviceLocator().resolve<MetricsTracker>().track(ScreenTrackingEvent(event))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(ColorPalettes.fullScreenMedia.backgroundColor())
        val image = binding.imageFullScreen
        // The project's asset of that name, else the app's drawable (a placeholder with neither).
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view lifecycle scope, so collection stops when the view is
            // destroyed. Each emitted drawable replaces the previous one on the same ImageView.
            serviceLocator().resolve<ImageService>().getImageDrawable(data.mediaName, false, Asset.Format.Type.ORIGINAL, false)
                .collect { image.setImageDrawable(it.drawable) }
        }
    }

    /**
     * A stateless singleton, so the delegate gets one shared inflate function; it inflates without
     * a parent view.
     */
    private object BindingInflater : (LayoutInflater) -> FullScreenMediaFragmentBinding {
        override fun invoke(inflater: LayoutInflater): FullScreenMediaFragmentBinding {
            return FullScreenMediaFragmentBinding.inflate(inflater)
        }
    }
}
