package com.allevan.leapmobile.lorroren.onboarding.maincard.ui

import app.onboarding.conditions.OnboardingPageActionHandler
import analytics.ScreenViewEvent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import colors.resolveColor
import com.allevan.leapmobile.databinding.OnboardingMainCardFragmentBinding
import com.allevan.leapmobile.lorroren.color.ColorPalette
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.color.NavigationBarColors
import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardDataActionButton
import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardLayoutData
import com.allevan.leapmobile.lorroren.onboarding.maincard.toOnboardingPageAction
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageAction
import com.allevan.leapmobile.lorroren.textstyle.subsystem.NavigationBarTextStyles
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyle
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.nbaallstar.R
import injection.currentScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.LayoutData
import lifecycle.launchOnLifecycle
import localization.localizedText
import logging.logError
import navigationbar.DefaultNavigationBarController
import navigationbar.NavigationBarController
import pages.OnboardingPage
import container.api.ArgsBundle
import screens.Screen
import styling.applyTextStyle
import bridge.CoroutineBridge.unwrapResolved
import support.viewBinding
import text.TextProvider
import tracking.TrackingParameter
import tracking.section
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles
import app.ui2.ClickableSpanMovementMethod
import views.applyShadow
import views.loadImage

/**
 * Fragment that contains the Main Action Card of the onboarding.
 */
public class MainActionCardFragment :
    ParameterizedFragment<MainActionCardFragment, MainActionCardLayoutData>,
    OnboardingPage {

    /** The Handler associated to this class for the OnboardingPageAction */
    private val actionHandler: OnboardingPageActionHandler by currentScope().let { scope ->
        lazy {
            unwrapResolved(scope.resolveInstance(OnboardingPageActionHandler::class, Unit, ArgsBundle())) as OnboardingPageActionHandler
        }
    }

    /** Text Provider Instance used to localize the texts of the card */
    private val textProvider: TextProvider by currentScope().let { scope ->
        lazy {
            unwrapResolved(scope.resolveInstance(TextProvider::class, Unit, ArgsBundle())) as TextProvider
        }
    }

    /**
     * Compose state shared with the primary action button. It is true while an action is running.
     */
    internal val isLoading = mutableStateOf(false)

    /**
     * Null when the page has no analytics. A category of "Tickets" gives a section value of
     * "Tickets Onboarding".
     */
    private val analyticsEvent: ScreenViewEvent? by lazy {
        layoutData.onboardingPage.analytics?.let { analytics ->
            ScreenViewEvent(
                Screen(analytics.screenName, "main_action_card_onboarding_page"),
                mapOf(TrackingParameter.section() to "${analytics.category} Onboarding")
            )
        }
    }

    private val pageKey: String by lazy {
        layoutData.onboardingPage.id
    }

    /** The Binding class for this Fragment associated to the ViewBinding Pattern */
    public override val binding: OnboardingMainCardFragmentBinding by viewBinding(OnboardingMainCardFragmentBinding::inflate)

    /**
     * Generated once per fragment instance, so every call to contentViewId returns the same id.
     */
    private val generatedViewId: Int by lazy { View.generateViewId() }

    public constructor(data: MainActionCardLayoutData) : super(data)

    @Deprecated("Required by the fragment framework")
    public constructor() : super(null)

    public override fun createNavigationBarController(): NavigationBarController =
        DefaultNavigationBarController(
            this,
            binding.onboardingToolbar,
            NavigationBarColors(ColorPalettes.onboardingMainCard),
            NavigationBarTextStyles(TextStyles.onboardingMainCard)
        )

    public override fun contentViewId(): Int = generatedViewId

    public override fun colorPalette(): ColorPalette = ColorPalettes.onboardingMainCard

    public override fun decodeLayoutData(serialized: String): LayoutData {
        val companion = LayoutData.Companion
        // Json is resolved from the current scope on every call.
        val json = unwrapResolved(currentScope().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        val decoded = try {
            json.decodeFromString(MainActionCardLayoutData.serializer(), serialized)
        } catch (exception: SerializationException) {
            // The exception is logged and then rethrown, so the caller still sees the decoding
            // failure.
            logError(currentScope().logger, "String decoding of ${companion.javaClass} went wrong: ${exception.message}")
            throw exception
        }
        return decoded
    }

    public override fun screenViewEvent(): ScreenViewEvent? = analyticsEvent

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            val palette = ColorPalettes.onboardingMainCard
            val textStyles = TextStyles.onboardingMainCard
            val container = onboardingMainCardContainer
            container.backgroundTintList = ColorStateList.valueOf(palette.card.backgroundColor())
            val cardColors = palette.card
            val dotsColors = cardColors.dotsIndicator
            applyShadow(
                resolveColor(currentScope(), cardColors.keysFor("shadow"), ColorScope.defaults().surface.shadow),
                container
            )

            onboardingMainCardTitleView.text = localizedText(textProvider.strings, layoutData.title)
            onboardingMainCardTitleView.setTextColor(
                resolveColor(currentScope(), cardColors.keysFor("title"), ColorScope.defaults().content.primary)
            )
            applyTextStyle(onboardingMainCardTitleView, textStyles.styles.style("title", TextStyle.Kind.titleXL))

            // Flag 0 is the legacy HTML mode. trim() removes the leading and trailing whitespace
            // that paragraph tags can leave.
            onboardingMainCardDescriptionView.text =
                Html.fromHtml(localizedText(textProvider.strings, layoutData.description), 0).trim()
            onboardingMainCardDescriptionView.setTextColor(
                resolveColor(currentScope(), cardColors.keysFor("text"), ColorScope.defaults().content.secondary)
            )
            applyTextStyle(onboardingMainCardDescriptionView, textStyles.styles.style("text", TextStyle.Kind.bodyL))
            // Needed for links and other clickable spans in the description to respond to taps.
            onboardingMainCardDescriptionView.movementMethod = ClickableSpanMovementMethod()

            loadImage(onboardingMainCardImageFullScreen, layoutData.image, lifecycleScope, null)

            /** The dots indicator is only shown when the onboarding has more than one page */
            onboardingHost()?.configuration()?.pages()?.takeIf { pages -> pages.entries.size > 1 }?.let { pages ->
                val indicator = pages.indicatorFor(pageKey)
                val dotsView = onboardingMainCardDotsIndicatorView
                val count = indicator.count
                val position = indicator.position
                val selectedColor = resolveColor(
                    currentScope(), dotsColors.keysFor("selected"), ColorScope.defaults().content.secondary
                )
                val normalColor = resolveColor(
                    currentScope(), dotsColors.keysFor("normal"), ColorScope.defaults().surface.inactive
                )
                // position may equal count; in that case no dot has index == position and every
                // dot is drawn unselected. A greater position throws IllegalArgumentException.
                require(position <= count) {
                    "current position $position can't be greater than number of dots $count"
                }
                // Clears any existing children so the indicator holds exactly count dots.
                dotsView.removeAllViews()
                // Two drawables are fetched, one per tint, and each is reused for every dot of its
                // kind.
                val normalDrawable = dotsView.context.getDrawable(R.drawable.dot_indicator_drawable)
                normalDrawable?.setTint(normalColor)
                val selectedDrawable = dotsView.context.getDrawable(R.drawable.dot_indicator_drawable)
                selectedDrawable?.setTint(selectedColor)
                for (index in 0 until count) {
                    val dot = ImageView(dotsView.context)
                    // Dots are square, with the same dimension for width and height.
                    val params = LinearLayout.LayoutParams(
                        dotsView.resources.getDimension(R.dimen.dots_indicator_dot_size).toInt(),
                        dotsView.resources.getDimension(R.dimen.dots_indicator_dot_size).toInt()
                    )
                    val margin = dotsView.resources.getDimension(R.dimen.dots_indicator_dot_margin).toInt()
                    // Horizontal margin only, so dots are spaced along the row without extra
                    // vertical space.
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
        if (action != null) {
            val pageAction = action.toOnboardingPageAction()

            if (pageAction is OnboardingPageAction.Present) {
                var waitingJob: Job? = null
                var actionResult: Boolean? = null
                val presentation = lifecycleScope.async {
                    actionHandler.perform(action.toOnboardingPageAction(), this@MainActionCardFragment)
                }
                // The result is reported once the presented screen is closed and the card is visible again
                launchOnLifecycle(Lifecycle.State.RESUMED) {
                    // The card resumes both when the presented screen closes and during ordinary
                    // resumes, so a page is completed only once the presentation has finished.
                    if (presentation.isCompleted) {
                        // Waits for the launcher below to store the result and reset the loading
                        // state, so the page is never completed while the button still shows
                        // loading.
                        waitingJob?.join()
                        // If the stored result is not yet set, the awaited presentation result is
                        // used instead.
                        onboardingHost()?.completePage(pageKey, actionResult ?: presentation.await())
                    }
                }
                lifecycleScope.launch {
                    // Keeps this job so the resume handler above can join it before completing the
                    // page.
                    waitingJob = coroutineContext[Job]
                    isLoading.value = true
                    actionResult = presentation.await()
                    isLoading.value = false
                }
            } else {
                lifecycleScope.launch {
                    isLoading.value = true
                    // The action completed
                    val actionResult: Boolean = actionHandler.perform(pageAction, this@MainActionCardFragment)

                    isLoading.value = false

                    // Completion waits until the fragment is resumed. repeatOnLifecycle runs this
                    // block again each time the fragment returns to RESUMED while this coroutine
                    // is alive.
                    repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        onboardingHost()?.completePage(pageKey, actionResult)
                    }
                }
            }
        } else {
            // With no action, the page is completed as successful.
            onboardingHost()?.completePage(pageKey, true)
        }
    }

    // endregion
}
