/*
 * Shows a reminder-interval picker: a title, a subtitle and one radio option per configured
 * interval, styled from the current reminders color and text themes. onViewCreated works out the
 * interval to preselect and records it in the view model. It then builds the options, checks the
 * matching one, and only after that attaches the checked-change listener. Picking an option passes
 * its minutes to onReminderIntervalSelected in a coroutine tied to the view lifecycle. The layout
 * data comes from the constructor or is decoded from JSON by restoreData. It supplies the
 * redirection hash and the analytics screen name that is tracked on each resume.
 */
package com.allevan.leapmobile.event.reminders.ui

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import analytics.ScreenViewEvent as AnalyticsEvent
import app.serialization.ComponentSerializable
import bridge.CoroutineBridge.requireResolved
import com.allevan.lorroren.ui.viewBinding
import app.di.Dependencies
import container.api.ArgsBundle
import app.layout3.RedirectionHashProvider
import logging.logError
import app.navigation2.ColorResolver
import app.navigation2.FragmentOwnerProvider
import app.ui2.ViewModelArgsFactory
import app.navigation2.ViewModelExtrasProvider
import app.navigation2.ViewModelStoreProvider
import authorization.AuthorizationStatus
import app.reminders2.RemindersViewModel
import texttheme.TextTheme
import colortheme.ColorTheme as EventTheme
import textstyling.applyTextStyle
import app.ui.callbacks2.ReminderIntervalViewData
import app.ui.fragment.CountProvider
import app.metrics.MetricsTracker
import app.resolution.resolve
import com.allevan.leapmobile.databinding.RemindersFragmentBinding
import com.allevan.leapmobile.event.reminders.RemindersLayoutData
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.leapmobile.lorroren.ui.fragment.BottomSheetDialogFragmentContainer
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import app.ui.callbacks2.onReminderIntervalSelected
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import localization.Localizer
import tracking.ScreenTrackingEvent

class RemindersFragment :
    ParameterizedFragment<RemindersLayoutData>,
    RedirectionHashProvider,
    CountProvider {

    constructor(data: RemindersLayoutData) : super(data)

    @Deprecated("Use the constructor taking the layout data")
    constructor() : super(null)

    val binding: RemindersFragmentBinding by viewBinding(RemindersFragmentBinding::inflate)

    override fun createBinding(): RemindersFragmentBinding = binding

    /**
     * The owner provider is wrapped in an unsynchronized lazy. ViewModelLazy fetches the view
     * model from that owner's store on first access, using ViewModelArgsFactory as its factory.
     */
    private val viewModel: RemindersViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentOwnerProvider(this)
    ).let { owner ->
        ViewModelLazy(
            RemindersViewModel::class,
            ViewModelStoreProvider(owner),
            { ViewModelArgsFactory() },
            ViewModelExtrasProvider(null, owner)
        )
    }

    internal fun getViewModel(): RemindersViewModel = viewModel

    /**
     * The container is taken when the fragment is constructed, but the Localizer is only resolved
     * on first use.
     */
    private val localizer: Localizer by Dependencies.container().let { container ->
        lazy { requireResolved<Localizer>(container.resolveInstance(Localizer::class, Unit, ArgsBundle())) }
    }

    override fun getRedirectionHash(): RedirectionHash =
        data.redirectionHash

    /**
     * Decodes with the Json instance from the container. A SerializationException is logged and
     * then rethrown, so bad input still fails the restore.
     */
    override fun restoreData(dataAsString: String): RemindersLayoutData {
        val json: Json = requireResolved(Dependencies.container().resolveInstance(Json::class, Unit, ArgsBundle()))
        return try {
            json.decodeFromString(RemindersLayoutData.serializer(), dataAsString)
        } catch (exception: SerializationException) {
            logError(
                Dependencies.container().logger,
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${exception.message}"
            )
            throw exception
        }
    }

    override fun onResume() {
        super.onResume()
        val container = Dependencies.container()
        // Every resume sends a "schedule_reminders_selector" screen event under the screen name
        // from the layout data.
        val event = AnalyticsEvent(data.analytics.screenName, "schedule_reminders_selector")
        container.resolve<MetricsTracker>().track(ScreenTrackingEvent(event))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener hands insets back unchanged. Inside a bottom sheet container, this replaces
        // the root's own inset handling.
        if (parentFragment is BottomSheetDialogFragmentContainer) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets -> insets }
        }

        val colorScheme = EventTheme.current.reminders
        val styleScheme = TextTheme.current.reminders

        with(colorScheme) {
            binding.root.setBackgroundColor(
                backgroundColor
            )
        }

        binding.remindersTitle.apply {
            setTextColor(
                ColorResolver.resolveColor(
                    app = Dependencies.container(),
                    path = colorScheme.path("title"),
                    defaultColor = ColorScope.defaultColors().text.normal
                )
            )
            applyTextStyle(styleScheme.resolveStyle("title", TextStyleSizes.titleM))
            text = localizer.localizeOrKey("event.reminders.title")
        }

        binding.remindersSubtitle.apply {
            setTextColor(
                ColorResolver.resolveColor(
                    app = Dependencies.container(),
                    path = colorScheme.path("subtitle"),
                    defaultColor = ColorScope.defaultColors().text.normal
                )
            )
            applyTextStyle(styleScheme.resolveStyle("subtitle", TextStyleSizes.bodyL))
            text = localizer.localizeOrKey("event.reminders.subtitle")
        }

        // Starts from an empty group, so the only options present are the ones added below.
        binding.remindersRadioGroup.removeAllViews()

        // -1 leaves every option unchecked
        val defaultSelected: Int =
            if (viewModel.hasPermission(requireContext()) && viewModel.permissionStatus.get() == AuthorizationStatus.Authorized) {
                // Prefers the saved interval, then the configured default. For example, with no
                // saved value and a default of 30, the result is 30. Without permission or
                // authorization, the result is -1 whatever is stored.
                viewModel.preferences.reminderTimeIntervalMinutes.get()
                    ?: viewModel.configurationRepository.configuration.value?.reminders?.defaultInterval
                    ?: -1
            } else {
                -1
            }

        // Records the preselection in the view model before any option exists.
        viewModel.selectedInterval.select(defaultSelected)

        (viewModel.configurationRepository.configuration.value?.reminders?.timeIntervals ?: emptyList()).map { option ->
            ReminderIntervalViewData(option.minutes, localizer.localizeOrKey(option.description))
        }.forEach { reminder ->
            ReminderOptionView(requireContext(), null).apply {
                // Setup runs before addView, so interval is already set by the time the listener
                // can read it.
                this.setup(reminder)
                binding.remindersRadioGroup.addView(this)
                // If defaultSelected is 60, the option with 60 minutes is checked. If no option
                // matches, for example with -1, the group stays unchecked.
                if (reminder.minutes == defaultSelected) {
                    binding.remindersRadioGroup.check(this.id)
                }
            }
        }

        // Attached after the initial check, so the preselection is not reported through
        // onReminderIntervalSelected.
        binding.remindersRadioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * If no ReminderOptionView has the given id, such as -1 when the group is cleared, nothing is
     * launched. The coroutine runs in the view lifecycle scope, so it is cancelled when the view
     * is destroyed.
     */
    internal val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group: RadioGroup, optId: Int ->
        group.findViewById<ReminderOptionView>(optId)?.interval?.minutes?.let {
            viewLifecycleOwner.lifecycleScope.launch { onReminderIntervalSelected(this@RemindersFragment, it) }
        }
    }

    override val colorScheme: BackgroundColorScope
        get() = EventTheme.current.reminders

    /**
     * Uses the same value as count, which is the reminders background color.
     */
    override val navigationBarColor: Int
        get() = this.count()

    /**
     * Returns a color int from the reminders theme, not a number of items.
     */
    override fun count(): Int = EventTheme.current.reminders.backgroundColor
}
