/*
 * Shows a reminder-interval picker built from configured options, styled by the current event
 * theme and text style registry. When the view is created it works out which interval starts
 * selected, passes it to the view model's reminder selection, then adds one ReminderOptionView per
 * configured interval to the radio group and checks the one that matches. The change listener is
 * attached only after the group is filled, so the checks made while building are not reported to
 * it. Later picks by the user go to the view model in a coroutine tied to the view lifecycle.
 */
package com.allevan.event.reminders.ui

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import authorization.AuthorizationStatus
import bottomsheet.BottomSheetContent
import colors.resolveColor
import com.allevan.event.databinding.RemindersFragmentBinding
import com.allevan.event.reminders.RemindersLayoutData
import com.allevan.lorroren.color.ColorScheme
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.textstyle.subsystem.TextStyle
import com.allevan.lorroren.ui.fragment.BottomSheetDialogFragmentContainer
import com.allevan.lorroren.ui.fragment.ParameterizedFragment
import common.injector
import common.viewBinding
import events.ScreenViewEvent
import factories.ViewModelFactory
import insets.InsetsListener
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layoutdata.LayoutData
import localization.StringResolver
import logging.logError
import container.api.ArgsBundle
import redirection.Redirectable
import reminders.ReminderOption
import bridge.CoroutineBridge.unwrap
import screens.Screen
import strings.translate
import styling.applyTextStyle
import textstyles.TextStyleRegistry
import theme.EventTheme
import tracking.trackEvent
import viewmodel.RemindersViewModel

internal class RemindersFragment :
  ParameterizedFragment<RemindersLayoutData>,
  Redirectable,
  BottomSheetContent {

  constructor(data: RemindersLayoutData) : super(data)

  // Used when the fragment is re-instantiated without its layout data
  @Deprecated("Use the constructor taking the layout data")
  constructor() : super(null)

  override val binding: RemindersFragmentBinding by viewBinding(RemindersFragmentBinding::inflate)

  /**
   * The factory is resolved from the injector and cast; viewModels runs this lambda only when it
   * first has to create the view model.
   */
  private val viewModel: RemindersViewModel by viewModels {
    unwrap(injector().resolveInstance(ViewModelFactory::class, Unit, ArgsBundle())) as ViewModelProvider.Factory
  }

  /**
   * injector() is called when the fragment is constructed, but the StringResolver itself is
   * resolved only on first access.
   */
  private val stringResolver: StringResolver by injector().let { container ->
    lazy { unwrap(container.resolveInstance(StringResolver::class, Unit, ArgsBundle())) as StringResolver }
  }

  /**
   * Each option view is added to the group, so checkedId finds that view, and its interval value
   * becomes the new selection.
   */
  private val checkedChangeListener =
    RadioGroup.OnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
      val optionSelected = group.findViewById<ReminderOptionView>(checkedId).interval.value

      viewLifecycleOwner.lifecycleScope.launch {
        viewModel.reminderSelection.select(optionSelected)
      }
    }

  /**
   * windowColor and textColor both end up as the reminders background color of the current theme.
   */
  override val windowColor: Int
    get() = textColor

  override val colorTheme: ColorScheme
    get() = EventTheme.current

  override val textColor: Int
    get() = EventTheme.current.reminders.backgroundColor

  /**
   * On a SerializationException the error is logged and the same exception is rethrown, so the
   * caller still sees the failure.
   */
  override fun restoreData(string: String): RemindersLayoutData {
    val json = unwrap(injector().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
    return try {
      json.decodeFromString(RemindersLayoutData.serializer(), string)
    } catch (e: SerializationException) {
      logError(
        injector().logger,
        "String decoding of ${LayoutData.Companion.javaClass} went wrong: ${e.message}")
      throw e
    }
  }

  override val redirectionHash: RedirectionHash
    get() = data.redirectionHash

  override fun onResume() {
    super.onResume()

    // The analytics name comes from the layout data, and a screen view is tracked on every resume,
    // not only the first.
    val screenName = data.analytics.name
    trackEvent(injector(), ScreenViewEvent(Screen(screenName, "schedule_reminders_selector")))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The insets listener is installed only when the fragment is hosted inside a bottom sheet
    // container.
    if (parentFragment is BottomSheetDialogFragmentContainer) {
      ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(5))
    }

    val textStyleManager = TextStyleRegistry.current
    val colorManager = EventTheme.current.reminders
    binding.root.setBackgroundColor(colorManager.backgroundColor)

    with(binding.remindersTitle) {
      setTextColor(
        resolveColor(injector(), colorManager.colorsFor("title"), DefaultColors.current().text.primary))
      applyTextStyle(this, textStyleManager.styleFor("title", TextStyle.Preset.titleM))
      text = (stringResolver.translate("event.reminders.title"))
    }
    with(binding.remindersSubtitle) {
      setTextColor(
        resolveColor(injector(), colorManager.colorsFor("subtitle"), DefaultColors.current().text.secondary))
      applyTextStyle(this, textStyleManager.styleFor("subtitle", TextStyle.Preset.bodyL))
      text = (stringResolver.translate("event.reminders.subtitle"))
    }

    // Any children already in the group are removed, so the group holds only the options added
    // below.
    binding.remindersRadioGroup.removeAllViews()

    // An interval is preselected only when notifications are enabled and authorization is
    // Authorized. It is the stored interval, else the configured default, else -1. With nothing
    // stored and a default of 30, 30 is selected; with notifications off it is -1.
    val selectedInterval =
      when (
        viewModel.isNotificationEnabled(requireContext()) &&
          viewModel.authorization.status() == AuthorizationStatus.Authorized) {
        true ->
          viewModel.preferences.reminderInterval.read()
            ?: viewModel.configurationRepository.configuration.value?.reminders?.defaultInterval
              ?: -1
        else -> -1
      }

    // The view model is told about the initial value here, because the checks made while building
    // the group do not reach the listener.
    viewModel.reminderSelection.select(selectedInterval)

    (viewModel.configurationRepository.configuration
      .value
      ?.reminders
      ?.intervals
      ?: emptyList())
      .map { interval ->
        ReminderOption(
          interval.value,
          (stringResolver.translate(interval.titleKey)))
      }
      .forEach { item ->
        val reminderOptionView = ReminderOptionView(requireContext(), null)
        reminderOptionView.setup(item)
        binding.remindersRadioGroup.addView(reminderOptionView)
        // With selectedInterval 30, only the option whose value is 30 is checked; with -1, no
        // option is checked unless one has value -1.
        if (item.value == selectedInterval) {
          val radioButtonId = reminderOptionView.id
          binding.remindersRadioGroup.check(radioButtonId)
        }
      }

    binding.remindersRadioGroup.setOnCheckedChangeListener(checkedChangeListener)
  }
}
