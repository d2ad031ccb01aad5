/*
 * Shows one onboarding page as a card. It decodes its layout data from a serialized string, fills
 * the title, the HTML description, the background image and the colors from the card palette,
 * draws one dot per onboarding page with this page's dot highlighted, and hosts a Compose primary
 * action. launchAction maps a button action to an OnboardingPageAction and runs it through the
 * resolved handler while isLoading is true. It then reports the Boolean result to the onboarding
 * host with completePage, but only while the fragment is resumed. A screen view event is tracked
 * on every resume when the page has analytics.
 */
package com.allevan.leapmobile.lorroren.onboarding.maincard.ui

import app.onboarding.conditions.OnboardingPageActionHandler
import analytics.ScreenViewEvent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.metrics.MetricsTracker
import app.resolution.resolve
import com.allevan.leapmobile.databinding.OnboardingMainCardFragmentBinding
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardDataActionButton
import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardLayoutData
import com.allevan.leapmobile.lorroren.onboarding.maincard.toOnboardingPageAction
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageAction
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.lorroren.ui.viewBinding
import com.allevan.nbaallstar.R
import app.image.ConcreteImageService as ImageService
import injection.currentScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import localization.Localizer
import logging.logError
import pages.OnboardingPage
import pages.onboardingHost
import container.api.ArgsBundle
import bridge.CoroutineBridge.unwrapResolved
import app.ui2.ClickableSpanMovementMethod
import app.navigation2.ColorResolver
import com.allevan.leapmobile.lorroren.color.Color
import com.allevan.leapmobile.lorroren.color.ColorScope
import core.AppUtils.getApp
import tracking.ScreenTrackingEvent

/**
 * Fragment that contains the Main Action Card of the onboarding.
 */
public class MainActionCardFragment :
    ParameterizedFragment<MainActionCardLayoutData>,
    OnboardingPage {

    /** The Handler associated to this class for the OnboardingPageAction */
    private val actionHandler: OnboardingPageActionHandler by currentScope().let { scope ->
        lazy {
            // Resolved on first access from the scope captured when the property is initialized;
            // the cast throws if the scope yields another type.
            unwrapResolved(scope.resolveInstance(OnboardingPageActionHandler::class, Unit, ArgsBundle())) as OnboardingPageActionHandler
        }
    }

    /** Localizer used to localize the texts of the card */
    private val textProvider: Localizer by currentScope().let { scope ->
        lazy {
            unwrapResolved(scope.resolveInstance(Localizer::class, Unit, ArgsBundle())) as Localizer
        }
    }

    /**
     * Shared with the Compose primary action; launchAction sets it to true before awaiting a
     * handler result and back to false once the result arrives.
     */
    internal val isLoading = mutableStateOf(false)

    /**
     * Null when the page has no analytics.
     */
    private val analyticsEvent: ScreenViewEvent? by lazy {
        // Built once from data on first access, with the analytics screen name and a fixed page
        // type string.
        data.onboardingPageLayoutData.onboardingAnalytics?.let { analytics ->
            ScreenViewEvent(analytics.screenName, "main_action_card_onboarding_page")
        }
    }

    internal val pageKey: String by lazy {
        // Identifies this page both when matching page ids for the dots indicator and when
        // reporting completion to the host.
        data.onboardingPageLayoutData.pageId
    }

    /** The Binding class for this Fragment associated to the ViewBinding Pattern */
    public val binding: OnboardingMainCardFragmentBinding by viewBinding { inflater: LayoutInflater -> OnboardingMainCardFragmentBinding.inflate(inflater) }

    public override fun createBinding(): ViewBinding = binding

    public constructor(data: MainActionCardLayoutData) : super(data)

    @Deprecated("Required by the fragment framework")
    public constructor() : super(null)

    public override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.onboardingMainCard

    public override fun restoreData(serialized: String): MainActionCardLayoutData {
        val companion = MainActionCardLayoutData.Companion
        // The Json instance is resolved from the scope on each call rather than kept in a field.
        val json = unwrapResolved(currentScope().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        val decoded = try {
            json.decodeFromString(MainActionCardLayoutData.serializer(), serialized)
        } catch (exception: SerializationException) {
            // The failure is logged and then rethrown, so callers still see the
            // SerializationException.
            currentScope().logger.logError("String decoding of ${companion.javaClass} went wrong: ${exception.message}")
            throw exception
        }
        return decoded
    }

    public fun screenViewEvent(): ScreenViewEvent? = analyticsEvent

    /** The page's screen event is sent each time the page comes back. */
    override fun onResume() {
        super.onResume()
        // MetricsTracker is resolved on every resume, and nothing is tracked when analyticsEvent
        // is null.
        analyticsEvent?.let { currentScope().resolve<MetricsTracker>().track(ScreenTrackingEvent(it)) }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            val palette = ColorPalettes.onboardingMainCard
            val defaults = ColorScope.defaultColors()
            // A color of the card below the palette ("onboardingMainCard/card/<name>").
            fun resolveColor(name: String, default: Color): Int =
                ColorResolver.resolveColor(getApp(), palette.path("card") + name, default)
            val container = onboardingMainCardContainer
            // A tint keeps the container's existing background drawable and only recolors it,
            // falling back to the default background color.
            container.backgroundTintList = ColorStateList.valueOf(resolveColor("background", defaults.background.normal))

            onboardingMainCardTitleView.text = textProvider.localizeOrKey(data.title)
            onboardingMainCardTitleView.setTextColor(
                resolveColor("title", defaults.text.normal)
            )

            onboardingMainCardDescriptionView.text =
                Html.fromHtml(textProvider.localizeOrKey(data.text), Html.FROM_HTML_MODE_LEGACY).trim()
            onboardingMainCardDescriptionView.setTextColor(
                resolveColor("text", defaults.text.normal)
            )
            // Lets clickable spans produced from the HTML respond to taps.
            onboardingMainCardDescriptionView.movementMethod = ClickableSpanMovementMethod()

            // The app's drawable of that name (none when the app has none).
            onboardingMainCardImageFullScreen.setImageResource(
                currentScope().resolve<ImageService>().drawableId(requireContext(), data.backgroundImage)
            )

            /** The dots indicator is only shown when the onboarding has more than one page */
            onboardingHost()?.onboardingContext?.pages?.takeIf { pages -> pages.size > 1 }?.let { pages ->
                val dotsView = onboardingMainCardDotsIndicatorView
                val count = pages.size
                // For pages with ids a, b and c and a pageKey of b, position is 1, so the second
                // dot is selected. If pageKey is absent, the result is -1 and every dot is drawn
                // as normal.
                val position = pages.indexOfFirst { it.id == pageKey }
                val selectedColor = resolveColor(
                    "dotsIndicatorSelected", defaults.text.highlight
                )
                val normalColor = resolveColor(
                    "dotsIndicatorNormal", defaults.foreground.normal
                )
                require(position <= count) {
                    "current position $position can't be greater than number of dots $count"
                }
                // Clears dots left by an earlier view creation, so the dot count always matches
                // the page count.
                dotsView.removeAllViews()
                // Each tinted drawable is created once and shared, so all unselected dots draw the
                // same instance.
                val normalDrawable = dotsView.context.getDrawable(R.drawable.dot_indicator_drawable)
                normalDrawable?.setTint(normalColor)
                val selectedDrawable = dotsView.context.getDrawable(R.drawable.dot_indicator_drawable)
                selectedDrawable?.setTint(selectedColor)
                for (index in 0 until count) {
                    val dot = ImageView(dotsView.context)
                    val params = LinearLayout.LayoutParams(
                        dotsView.resources.getDimension(R.dimen.dots_indicator_dot_size).toInt(),
                        dotsView.resources.getDimension(R.dimen.dots_indicator_dot_size).toInt()
                    )
                    // The margin is horizontal only, so each dot takes up its size plus twice the
                    // margin along the row.
                    val margin = dotsView.resources.getDimension(R.dimen.dots_indicator_dot_margin).toInt()
                    params.setMargins(margin, 0, margin, 0)
                    dot.layoutParams = params
                    if (index == position) {
                        dot.setImageDrawable(selectedDrawable)
                    } else {
                        dot.setImageDrawable(normalDrawable)
                    }
                    dotsView.addView(dot)
                }
            }

            // The composable receives the fragment and the same isLoading state that launchAction
            // toggles.
            onboardingMainCardPrimaryActionCompose.setContent {
                MainActionCardPrimaryAction(
                    fragment = this@MainActionCardFragment,
                    isLoading = isLoading
                )
            }
        }
    }

    // region Action handling logic

    public fun launchAction(action: MainActionCardDataActionButton.Action?) {
        // A missing action completes the page with true at once, without any loading state.
        if (action != null) {
            val pageAction = action.toOnboardingPageAction()

            // A presented screen covers the card, so reporting waits for it to close and the card
            // to resume.
            if (pageAction is OnboardingPageAction.Present) {
                var waitingJob: Job? = null
                var actionResult: Boolean? = null
                // Starts the handler immediately; its result is awaited by both coroutines
                // launched below.
                val presentation = lifecycleScope.async {
                    actionHandler.handle(action.toOnboardingPageAction(), this@MainActionCardFragment)
                }
                // The result is reported once the presented screen is closed and the card is visible again
                lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // The block reruns on every resume, but it only reports once the presentation
                    // has finished.
                    if (presentation.isCompleted) {
                        // Waits for the loading coroutine, so isLoading is reset and actionResult
                        // is set before completePage runs.
                        waitingJob?.join()
                        // If actionResult is still null, the result is taken straight from the
                        // finished presentation.
                        onboardingHost()?.completePage(pageKey, actionResult ?: presentation.await())
                    }
                } }
                lifecycleScope.launch {
                    // Stores this coroutine's own Job so the resume block above can join it.
                    waitingJob = coroutineContext[Job]
                    isLoading.value = true
                    actionResult = presentation.await()
                    isLoading.value = false
                }
            } else {
                // For any other action, the handler is awaited in a single coroutine with the
                // loading state on.
                lifecycleScope.launch {
                    isLoading.value = true
                    // The action completed
                    val actionResult: Boolean = actionHandler.handle(pageAction, this@MainActionCardFragment)

                    isLoading.value = false

                    // If the handler finishes while the fragment is paused, completion is reported
                    // only after the next resume.
                    repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        onboardingHost()?.completePage(pageKey, actionResult)
                    }
                }
            }
        } else {
            onboardingHost()?.completePage(pageKey, true)
        }
    }

    // endregion
}
