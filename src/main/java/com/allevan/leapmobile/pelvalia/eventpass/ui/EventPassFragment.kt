/*
 * Shows the attendee's event pass. When the view is created, it loads the pass from
 * BarcodeViewModel, writes the first name and code value into the binding, and draws the value as
 * a QR code. Encoding runs on a background dispatcher, and the bitmap is set inside the view's
 * lifecycle scope. Screenshot protection from the layout data is switched on in onResume and off
 * in onPause, and each resume also reports a screen view.
 */
package com.allevan.leapmobile.pelvalia.eventpass.ui

import analytics.ScreenViewEvent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.layout3.RedirectionHashProvider
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.resolution.unwrapInstance
import app.serialization.ComponentSerializable
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.leapmobile.pelvalia.databinding.EventPassFragmentBinding
import com.allevan.leapmobile.pelvalia.eventpass.initializer.EventPassLayoutData
import com.allevan.lorroren.ui.viewBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import config.AppConfig
import container.api.ArgsBundle
import eventpass.barcode.BarcodeViewModel
import injection.dependencyContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import tracking.ScreenTrackingEvent

/**
 * The attendee's event pass ("Pelvalia.EventPass"): the registered attendee's first name and the
 * pass's QR code with its value spelled out. With screenshot protection on, the window is secure
 * (no screenshots or screen recording) while the pass shows.
 */
class EventPassFragment : ParameterizedFragment<EventPassLayoutData>, RedirectionHashProvider {

    /** Android recreates fragments through this constructor. */
    @Deprecated("Use the constructor taking layout data")
    constructor() : super(null)

    constructor(layoutData: EventPassLayoutData) : super(layoutData)

    val binding: EventPassFragmentBinding by viewBinding(EventPassFragmentBinding::inflate)

    /**
     * ViewModelProvider(this) uses the fragment's default factory, so the view model is built by
     * the ViewModelArgsFactory below and is kept across configuration changes.
     */
    internal val viewModel: BarcodeViewModel by lazy { ViewModelProvider(this)[BarcodeViewModel::class.java] }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelArgsFactory()

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    override fun createBinding(): ViewBinding = binding

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    /**
     * Decodes the layout data from its saved string. A failed decode is logged and rethrown, so no
     * fallback data is used.
     */
    override fun restoreData(value: String): EventPassLayoutData {
        val json = unwrapInstance((dependencyContainer() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromString(EventPassLayoutData.serializer(), value)
        } catch (e: SerializationException) {
            (dependencyContainer() as AppConfig).logger.logError(
                "String decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the load is cancelled if the view is destroyed first
        // and never writes into a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val pass = viewModel.barcodeData()
            binding.name.text = pass.userFirstName
            binding.code.text = pass.barcodeValue
            // An empty value yields null, which clears the image instead of being encoded.
            // Otherwise encoding runs on Dispatchers.Default, and the bitmap is set back in the
            // launching context.
            binding.barcode.setImageBitmap(
                pass.barcodeValue.takeIf { it.isNotEmpty() }?.let { withContext(Dispatchers.Default) { qrCode(it) } }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE is set here and cleared in onPause, so the window is protected only while
        // this fragment is resumed.
        if (data.screenshotProtectionEnabled) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        dependencyContainer().resolve<MetricsTracker>().track(
            ScreenTrackingEvent(ScreenViewEvent(data.analytics.screenName, "pelvalia_event_pass"))
        )
    }

    override fun onPause() {
        super.onPause()
        if (data.screenshotProtectionEnabled) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private companion object {
        const val SIZE = 512

        /** The value as a black-on-white QR code bitmap. */
        fun qrCode(value: String): Bitmap {
            val matrix = MultiFormatWriter().encode(value, BarcodeFormat.QR_CODE, SIZE, SIZE)
            // Row-major fill: index it maps to column it % SIZE and row it / SIZE, so index 513 is
            // column 1, row 1. Set modules become black and the rest white.
            val pixels = IntArray(SIZE * SIZE) { if (matrix[it % SIZE, it / SIZE]) Color.BLACK else Color.WHITE }
            // The row width given equals SIZE, so createBitmap reads the array row by row into a
            // 512 by 512 image of 262,144 pixels.
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888)
        }
    }
}
