package com.allevan.leapmobile.event.reminders.ui

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvent
import app.serialization.ComponentSerializable
import bridge.CoroutineBridge.requireResolved
import app.delegates.viewBinding
import app.di.Dependencies
import container.api.ArgsBundle
import app.layout3.RedirectionHashProvider
import app.localization.get
import app.logging.logError
import app.navigation2.ColorResolver
import app.navigation2.FragmentOwnerProvider
import app.navigation2.ViewModelArgsProvider
import app.navigation2.ViewModelExtrasProvider
import app.navigation2.ViewModelStoreProvider
import app.permissions.LocationPermissionStatus
import app.reminders2.RemindersViewModel
import app.textstyle.TextStyleProvider
import app.theme.EventTheme
import app.ui.ThrowableUtils
import app.ui.callbacks2.ReminderIntervalViewData
import app.ui.fragment.CountProvider
import app.viewmodel.ViewModelLazies
import com.allevan.leapmobile.databinding.RemindersFragmentBinding
import com.allevan.leapmobile.event.reminders.RemindersLayoutData
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyle
import com.allevan.leapmobile.lorroren.ui.fragment.BottomSheetDialogFragmentContainer
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.lansano.otpublishers.headless.Internal.Helper.t_2
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import localization.Localizer
import tracking.ScreenTrackingEvent

class RemindersFragment :
    ParameterizedFragment<RemindersLayoutData, RemindersFragmentBinding>,
    RedirectionHashProvider,
    CountProvider {

    constructor(data: RemindersLayoutData) : super(data)

    @Deprecated("Use the constructor taking the layout data")
    constructor() : super(null)

    override val binding: RemindersFragmentBinding by viewBinding(RemindersFragmentBinding::inflate)

    private val viewModel: RemindersViewModel by ViewModelLazies.lazyOf(
        FragmentOwnerProvider(this),
        LazyThreadSafetyMode.NONE
    ).let { owner ->
        ViewModelLazy(
            RemindersViewModel::class,
            ViewModelStoreProvider(owner),
            ViewModelArgsProvider(null),
            ViewModelExtrasProvider(null, owner)
        )
    }

    private val localizer: Localizer by Dependencies.container().let { container ->
        lazy { requireResolved<Localizer>(container.resolveInstance(Localizer::class, Unit, ArgsBundle())) }
    }

    override val redirectionHash: RedirectionHash
        get() = data.redirectionHash

    override fun restoreData(dataAsString: String): RemindersLayoutData {
        val json: Json = requireResolved(Dependencies.container().resolveInstance(Json::class, Unit, ArgsBundle()))
        return try {
            json.decodeFromString(RemindersLayoutData.serializer(), dataAsString)
        } catch (exception: SerializationException) {
            logError(
                Dependencies.container().logger,
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${exception.message}"
            )
            // The exception is rethrown after logging, so undecodable saved data fails rather than
            // producing a fragment without layout data.
            throw exception
        }
    }

    override fun onResume() {
        super.onResume()
        val container = Dependencies.container()
        // This is sent on every resume, so returning to the screen is tracked again.
        val event = AnalyticsEvent(data.analytics.name, "schedule_reminders_selector")
        t_2.I(container, ScreenTrackingEvent(event))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (parentFragment is BottomSheetDialogFragmentContainer) {
            // Inside a bottom sheet, the root returns the insets untouched instead of applying
            // them as padding.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets -> insets }
        }

        val colorScheme = EventTheme.current.reminders
        val styleScheme = TextStyleProvider.textStyles

        with(colorScheme) {
            binding.root.setBackgroundColor(
                backgroundColor
            )
        }

        binding.remindersTitle.apply {
            setTextColor(
                ColorResolver.resolveColor(
                    container = Dependencies.container(),
                    colorResolverPath = colorScheme.path("title"),
                    default = ColorScope.defaultPalette.text.primary
                )
            )
            ThrowableUtils.applyTextStyle(this, styleScheme.style("title", TextStyle.Preset.titleM))
            text = localizer["event.reminders.title"]
        }

        binding.remindersSubtitle.apply {
            setTextColor(
                ColorResolver.resolveColor(
                    container = Dependencies.container(),
                    colorResolverPath = colorScheme.path("subtitle"),
                    default = ColorScope.defaultPalette.text.secondary
                )
            )
            ThrowableUtils.applyTextStyle(this, styleScheme.style("subtitle", TextStyle.Preset.bodyL))
            text = localizer["event.reminders.subtitle"]
        }

        // The options are rebuilt from configuration on every view creation, and clearing first
        // keeps the group free of leftover or duplicate buttons.
        binding.remindersRadioGroup.removeAllViews()

        // -1 leaves every option unchecked
        val defaultSelected: Int =
            if (viewModel.isAvailable(requireContext()) && viewModel.locationPermissionManager.status() == LocationPermissionStatus.Granted) {
                // A stored user choice wins over the configured default interval. Both apply only
                // when the view model reports availability and location permission is granted.
                viewModel.preferences.selectedReminderInterval.get()
                    ?: viewModel.configurationRepository.configuration.value?.reminders?.defaultInterval
                    ?: -1
            } else {
                -1
            }

        // The view model is told the selection before the options are built, so its state matches
        // the option checked below.
        viewModel.selectedInterval.select(defaultSelected)

        (viewModel.configurationRepository.configuration.value?.reminders?.intervals ?: emptyList()).map { option ->
            ReminderIntervalViewData(option.id, localizer[option.description])
        }.forEach { reminder ->
            ReminderOptionView(requireContext(), null).apply {
                this.setup(reminder)
                binding.remindersRadioGroup.addView(this)
                // An option is checked only when its minutes equal defaultSelected, so -1 or a
                // value missing from the configured intervals leaves all options unchecked.
                if (reminder.minutes == defaultSelected) {
                    binding.remindersRadioGroup.check(this.id)
                }
            }
        }

        // The listener is attached only after the initial check, so restoring the default
        // selection does not call onReminderIntervalSelected again.
        binding.remindersRadioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group: RadioGroup, optId: Int ->
        group.findViewById<ReminderOptionView>(optId).interval.minutes.let {
            // This runs in the view lifecycle scope, so the launched work is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.onReminderIntervalSelected(it) }
        }
    }

    override val dimension: BackgroundColorScope
        get() = EventTheme.current

    override val dimension2: Int
        get() = this.count()

    override fun count(): Int = EventTheme.current.reminders.backgroundColor
}
