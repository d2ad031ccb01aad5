package com.allevan.leapmobile.pelvalia.elvetix.ui.fragment

import analytics.ScreenViewEvent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.checkin.CheckInCallback
import app.checkin.CheckInInteractor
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
import com.allevan.leapmobile.pelvalia.databinding.ElvetixFragmentBinding
import com.allevan.leapmobile.pelvalia.elvetix.ElvetixLayoutData
import com.allevan.lorroren.ui.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.zxing.Result
import config.AppConfig
import container.api.ArgsBundle
import elvetix.checkin.CheckInFailureCoroutine
import elvetix.checkin.CheckInModuleIdCoroutine
import elvetix.checkin.ContinueScanVisibilityCoroutine
import injection.dependencyContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError

/**
 * The check-in scanner ("Pelvalia.Elvetix"): each code scanned goes through the check-in deeplink
 * handler (a code naming a deeplink opens its route; one naming a module id checks that module in;
 * any other is checked in as it reads), then to the check-in server at the layout's check-in URL.
 * While the call runs a loader shows; an accepted check-in slides up the success sheet, whose
 * button opens the layout's success page (if any) and closes the sheet; a failure shows the error
 * for a moment and scans again.
 */
class ElvetixFragment : ParameterizedFragment<ElvetixLayoutData>, RedirectionHashProvider {

    /** Android recreates fragments through this constructor. */
    @Deprecated("Use the constructor taking layout data")
    constructor() : super(null)

    constructor(layoutData: ElvetixLayoutData) : super(layoutData)

    private val binding: ElvetixFragmentBinding by viewBinding(ElvetixFragmentBinding::inflate)

    val codeScanner = CodeScanner()

    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    private val checkInCallback: CheckInCallback by lazy { dependencyContainer().resolve() }

    private val checkInInteractor: CheckInInteractor by lazy {
        ViewModelProvider(this)[CheckInInteractor::class.java]
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelArgsFactory()

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    /** The camera's dark backdrop of the layout, under its light texts, in either theme mode. */
    override val backgroundColor: Int
        get() = 0xFF202020.toInt()

    override fun createBinding(): ViewBinding = binding

    fun binding(): ElvetixFragmentBinding = binding

    fun layoutData(): ElvetixLayoutData = data

    internal fun checkInInteractor(): CheckInInteractor = checkInInteractor

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    override fun restoreData(value: String): ElvetixLayoutData {
        val json = unwrapInstance((dependencyContainer() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromString(ElvetixLayoutData.serializer(), value)
        } catch (e: SerializationException) {
            (dependencyContainer() as AppConfig).logger.logError(
                "String decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.successSheet).also {
            it.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        data.successPage?.let { binding.redirectionButton.text = it.redirectionTitle }
        binding.redirectionButton.setOnClickListener { onSuccessPageClicked() }
        binding.continueScanButton.setOnClickListener {
            it.visibility = View.GONE
            codeScanner.startPreview()
        }
        // A code the deeplink handler passes on is checked in off the main thread.
        checkInCallback.onResult { result ->
            lifecycleScope.launch(Dispatchers.IO) { CheckInModuleIdCoroutine(this@ElvetixFragment, result.text).run() }
        }
        codeScanner.decodeCallback = ::onScanned
        codeScanner.startPreview()
    }

    override fun onResume() {
        super.onResume()
        dependencyContainer().resolve<MetricsTracker>().track(
            tracking.ScreenTrackingEvent(ScreenViewEvent(data.analytics.screenName, "pelvalia_fan_scan_checkin"))
        )
    }

    /** A code the scanner read: the continue button hides while it is handled. */
    fun onScanned(result: Result) {
        lifecycleScope.launch { ContinueScanVisibilityCoroutine(this@ElvetixFragment, View.GONE).run() }
        checkInCallback.handleDeeplink(result)
    }

    /** The check-in failed: logged, then the error shows and scanning resumes. */
    fun onCheckInFailure(error: Exception) {
        checkInInteractor.logger.logError("Elvetix check-in failed", error)
        lifecycleScope.launch(Dispatchers.Main) { CheckInFailureCoroutine(this@ElvetixFragment).run() }
    }

    /**
     * The success sheet's button: opens the success page's URL as a route when the layout names
     * one (a URL that is no route is logged), then closes the sheet and offers the next scan.
     */
    private fun onSuccessPageClicked() {
        val redirectionUrl = data.successPage?.redirectionUrl
        if (redirectionUrl != null) {
            try {
                checkInInteractor.tracker.resolveRoute(redirectionUrl, null)?.let {
                    checkInInteractor.featureFlags.openRoute(it, this)
                }
            } catch (error: Throwable) {
                checkInInteractor.logger.logError("Failed to parse elvetix success redirection url: $redirectionUrl", error)
            }
        }
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.continueScanButton.visibility = View.VISIBLE
    }
}
