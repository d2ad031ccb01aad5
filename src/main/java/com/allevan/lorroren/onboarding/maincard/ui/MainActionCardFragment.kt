/*
 * Shows one onboarding card: its layout data is decoded from JSON, then the title, the HTML
 * description, up to two action buttons, a full-screen image and page dots are filled from that
 * data and from the color and text style palettes. onViewCreated runs bindViews first and
 * bindActionButtons second. A button without an action completes the page at once with true. A
 * button with an action hands it to the page service and reports the result to the page navigator
 * once the fragment is resumed. The sequence property decides whether the dots are shown.
 */
package com.allevan.lorroren.onboarding.maincard.ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.allevan.core.data.EncodedData
import com.allevan.core.localization.service.LocalizationService
import com.allevan.core.localization.service.localize
import com.allevan.core.metrics.Metrics
import com.allevan.core.metrics.events.AnalyticsEvent
import com.allevan.core.metrics.labels.Labels
import com.allevan.core.metrics.labels.screenCategory
import com.allevan.lorroren.LorroRenResources
import com.allevan.lorroren.color.ColorSettings
import com.allevan.lorroren.common.click
import com.allevan.lorroren.databinding.OnboardingMainCardFragmentBinding
import com.allevan.lorroren.metrics.fromScreenName
import com.allevan.lorroren.onboarding.OnboardingSequence
import com.allevan.lorroren.onboarding.OnboardingSequenceHolder
import com.allevan.lorroren.onboarding.maincard.MainActionCardDataActionButton
import com.allevan.lorroren.onboarding.maincard.MainActionCardLayoutData
import com.allevan.lorroren.onboarding.maincard.toPageAction
import com.allevan.lorroren.onboarding.pages.OnboardingPageService
import com.allevan.lorroren.onboarding.pages.ui.PageNavigatorHost
import com.allevan.lorroren.textstyle.TextStyles
import com.allevan.lorroren.textstyle.subsystem.applyButtonTextStyle
import com.allevan.lorroren.textstyle.subsystem.applyTextStyle
import com.allevan.lorroren.ui.LinkMovementHandler
import com.allevan.lorroren.ui.applyBackgroundStyle
import com.allevan.lorroren.ui.fragment.ParametrizedFragment
import com.allevan.lorroren.ui.loadImage
import com.allevan.lorroren.ui.viewBinding
import com.allevan.lorroren.ui.views.navigationcontrols.handlers.DefaultToolbarHandler
import com.allevan.lorroren.ui.views.navigationcontrols.handlers.ToolbarHandler
import com.allevan.toolkit.appInstance
import com.allevan.toolkit.di.binding.DiBinding
import com.allevan.toolkit.di.resolver.resolve
import com.allevan.toolkit.logging.logError
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class MainActionCardFragment :
    ParametrizedFragment<MainActionCardLayoutData>,
    PageNavigatorHost,
    OnboardingSequenceHolder {

    /**
     * Android recreates fragments through a public no-argument constructor; this one passes null,
     * so no layout data is given here.
     */
    constructor() : super(null)

    constructor(constructorData: MainActionCardLayoutData) : super(constructorData)

    /**
     * Left at this default, bindViews skips the dots indicator, because it sets the dots up only
     * when numberOfPages is above 1.
     */
    override var sequence: OnboardingSequence = OnboardingSequence(0, 0)

    /**
     * Resolved from the app's DI container on first use, which is the first localize call in
     * bindViews.
     */
    private val localizationService: LocalizationService by lazy {
        appInstance.lookup(LocalizationService::class, Unit, DiBinding()).resolve()
    }

    /**
     * Resolved lazily as well, so the lookup happens only when a button with an action is pressed.
     */
    private val pageService: OnboardingPageService by lazy {
        appInstance.lookup(OnboardingPageService::class, Unit, DiBinding()).resolve()
    }

    override val binding: OnboardingMainCardFragmentBinding by viewBinding(OnboardingMainCardFragmentBinding::inflate)

    /**
     * Passed to the page navigator in every onPageCompleted call.
     */
    override val pageId: String by lazy { data.pageLayout.id }

    /**
     * Null when the page layout has no analytics block; otherwise the category label appends "
     * Onboarding" to the feature name, so "Wallet" becomes "Wallet Onboarding".
     */
    override val analyticsEvent: AnalyticsEvent? by lazy {
        data.pageLayout.analytics?.let { analytics ->
            AnalyticsEvent(
                Metrics.fromScreenName(analytics.screenName),
                mapOf(Labels.screenCategory() to "${analytics.featureName} Onboarding"),
            )
        }
    }

    /**
     * Uses the same palette color that bindViews applies as the card background tint.
     */
    override val themeColor: Int by lazy { ColorSettings.palette().onboardingMainCard.background }

    override fun createToolbarHandler(): ToolbarHandler {
        val colorTheme = ColorSettings.palette().toolbar
        val textStyle = TextStyles.styles().toolbar

        return DefaultToolbarHandler(this, binding.onboardingToolbar, colorTheme, textStyle)
    }

    /**
     * The Json instance is looked up on each call; a SerializationException is logged and then
     * rethrown, so the caller still sees the failure.
     */
    override fun getData2Decoded(encodedData: String): MainActionCardLayoutData {
        val json: Json = appInstance.lookup(Json::class, Unit, DiBinding()).resolve()
        return try {
            json.decodeFromString<MainActionCardLayoutData>(encodedData)
        } catch (e: SerializationException) {
            appInstance.logger.logError("String decoding of ${EncodedData.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    /**
     * Each handler reads the button's action when it is clicked, and a missing button or action
     * gives null, which completes the page directly.
     */
    private fun bindActionButtons() {
        binding.onboardingMainCardPrimaryActionButton.click {
            launchAction(data.primaryActionButton?.action)
        }

        binding.onboardingMainCardSecondaryActionButton.click {
            launchAction(data.secondaryActionButton?.action)
        }
    }

    /**
     * A null action reports the page as completed with true, with no call to the page service.
     */
    private fun launchAction(action: MainActionCardDataActionButton.Action?) {
        if (action == null) {
            createPageNavigator(this)?.onPageCompleted(pageId, true)
        } else {
            // Runs in lifecycleScope, so the action and the pending report are cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                val actionResult = pageService.handleAction(action.toPageAction(), this@MainActionCardFragment)
                // repeatOnLifecycle starts its block each time the fragment enters RESUMED, for
                // example after returning from a screen the action opened; this flag keeps
                // onPageCompleted to a single call per click.
                var reported = false
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    if (!reported) {
                        reported = true
                        createPageNavigator(this@MainActionCardFragment)?.onPageCompleted(pageId, actionResult)
                    }
                }
            }
        }
    }

    private fun bindViews(context: Context) {
        val colors = ColorSettings.palette()

        // The tint and the themeColor property share one color.
        binding.onboardingMainCardBackground.backgroundTintList =
            ColorStateList.valueOf(colors.onboardingMainCard.background)

        binding.onboardingMainCardBackground.applyBackgroundStyle(colors.onboardingMainCard.backgroundStyle)

        binding.onboardingMainCardTitle.text = localizationService.localize(data.title)
        binding.onboardingMainCardTitle.setTextColor(colors.onboardingMainCard.title)

        binding.onboardingMainCardTitle.applyTextStyle(TextStyles.styles().onboardingMainCard.title)

        // The localized description is parsed as HTML in legacy mode, so markup in the string
        // becomes styled spans.
        binding.onboardingMainCardDescription.text =
            HtmlCompat.fromHtml(localizationService.localize(data.description), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.onboardingMainCardDescription.setTextColor(colors.onboardingMainCard.description)

        binding.onboardingMainCardDescription.applyTextStyle(TextStyles.styles().onboardingMainCard.description)
        // A TextView's movementMethod decides how touches on its text are handled, such as taps on
        // link spans produced from the HTML above.
        binding.onboardingMainCardDescription.movementMethod = LinkMovementHandler()

        // The run branch runs only when primaryActionButton is null; it hides the button and does
        // not set its colors or text.
        data.primaryActionButton?.let { primaryButton ->
            binding.onboardingMainCardPrimaryActionButton.text = localizationService.localize(primaryButton.title)
            binding.onboardingMainCardPrimaryActionButton.setBackgroundColor(colors.onboardingMainCard.primaryButton.background)
            binding.onboardingMainCardPrimaryActionButton.setTextColor(colors.onboardingMainCard.primaryButton.text)

            binding.onboardingMainCardPrimaryActionButton.applyButtonTextStyle(TextStyles.styles().onboardingMainCard.primaryButton)

            binding.onboardingMainCardPrimaryActionButton.visibility = View.VISIBLE
        } ?: run {
            binding.onboardingMainCardPrimaryActionButton.visibility = View.GONE
        }

        // Unlike the primary button, the secondary button uses one palette color for its text and
        // its icon, with no background color.
        data.secondaryActionButton?.let { secondaryButton ->
            binding.onboardingMainCardSecondaryActionButton.setTextColor(colors.onboardingMainCard.secondaryButton)

            binding.onboardingMainCardSecondaryActionButton.applyButtonTextStyle(TextStyles.styles().onboardingMainCard.secondaryButton)

            binding.onboardingMainCardSecondaryActionButton.text = localizationService.localize(secondaryButton.title)
            // mutate() gives this drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource; if the drawable is null, the button shows
            // without an icon.
            ContextCompat.getDrawable(context, LorroRenResources.secondaryActionIcon)?.mutate()?.apply {
                setTint(colors.onboardingMainCard.secondaryButton)
                // The icon goes in the end slot (right), after the button text.
                binding.onboardingMainCardSecondaryActionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this, null)
            }

            binding.onboardingMainCardSecondaryActionButton.visibility = View.VISIBLE
        } ?: run {
            binding.onboardingMainCardSecondaryActionButton.visibility = View.GONE
        }

        binding.onboardingMainCardImageFullScreen.loadImage(
            data.image,
            lifecycleScope,
            true,
            true,
        )

        // With one page or fewer, the dots indicator is never set up; with 3 pages and currentPage
        // 1, three dots are drawn.
        if (sequence.numberOfPages > 1) {
            binding.onboardingMainCardDotsIndicatorView.setup(
                sequence.numberOfPages,
                sequence.currentPage,
                dotColor = colors.onboardingMainCard.dots.dot,
                selectedDotColor = colors.onboardingMainCard.dots.selectedDot,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are bound before the click listeners are attached, so the buttons already have
        // their final visibility when clicks become possible.
        bindViews(view.context)
        bindActionButtons()
    }
}
