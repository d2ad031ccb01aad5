package com.allevan.leapmobile.lorroren.interests.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.allevan.leapmobile.databinding.ComposeViewBinding
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.interests.InterestsLayoutData
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsAction
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsViewModel
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import controller.FragmentController
import controller.FragmentControllerBridge
import config.AppConfig
import globals.dependencyResolver
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import onboarding.SelectionHost
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import tracking.ScreenTrackingEvent
import bridge.CoroutineBridge.unwrap
import utils.viewBindings
import viewmodels.ViewModelFactory

/**
 * Shows the selectable interests list. It either confirms an onboarding page or navigates back,
 * depending on its host.
 */
class InterestsFragment : ParameterizedFragment<InterestsLayoutData>,
    SelectionHost {

    override val binding: ComposeViewBinding by viewBindings(ComposeViewBinding::inflate)
    /**
     * The view model is built from this fragment's layout data and created on first access.
     */
    private val viewModel: InterestsViewModel by viewModels { ViewModelFactory { InterestsViewModel(data) } }
    private val contentFactory by lazy {
        contentProvider<InterestContent>()
    }
    private val resourceId: Int by lazy { requireDimensionResource() }
    private val screenTracking: ScreenTrackingEvent by lazy { preferredTrackable() }

    constructor(data: InterestsLayoutData?) : super(data)

    /**
     * This passes null layout data. It exists only so the system can recreate the fragment.
     */
    @Deprecated("Required for fragment recreation")
    constructor() : super(null)

    override fun createController(): FragmentController = FragmentControllerBridge(
        this,
        binding.backButton,
        binding.closeButton,
        TopBarColorScope(ColorPalettes.screen).buttonColors
    )

    override val dimensionResId: Int
        get() = resourceId

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    override val tracking: ScreenTrackingEvent?
        get() = screenTracking

    /**
     * A decode failure is logged and then rethrown. The caller still gets the
     * SerializationException.
     */
    override fun decodeLayoutData(serialized: String): ComponentSerializable<*> {
        val companion = ComponentSerializable.Companion
        val json = unwrap(
            (dependencyResolver() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))
        ) as Json
        val layoutData = try {
            json.decodeFromString(InterestsLayoutData.serializer(), serialized)
        } catch (exception: SerializationException) {
            (dependencyResolver() as AppConfig).logger.error(
                "String decoding of ${companion.javaClass} went wrong: ${exception.message}"
            )
            throw exception
        }
        return layoutData
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including after recreation, so state is reloaded from
        // data each time.
        viewModel.actions.dispatch(InterestsAction.LoadInitialState(data))
        binding.compose.setContent {
            contentFactory.Content(viewModel, ::onInterestClick, ::onConfirmClick)
        }
    }

    private fun onInterestClick(interestId: String, isSelected: Boolean) {
        viewModel.actions.dispatch(InterestsAction.InterestTapped(interestId, isSelected))
    }

    /**
     * The closed action is dispatched before leaving the screen.
     */
    private fun onConfirmClick() {
        viewModel.actions.dispatch(InterestsAction.InterestsClosed)
        val onboardingPageListener = SelectionHost.find(this)
        if (onboardingPageListener != null) {
            val onboardingPageLayoutData = data.onboardingPageLayoutData
            val pageId = onboardingPageLayoutData?.pageId
            // The page id falls back to an empty string when the layout data or its page id is
            // null.
            onboardingPageListener.confirm(pageId.orEmpty(), true)
        } else {
            val onBackPressedDispatcher = activity?.onBackPressedDispatcher
            // Nothing happens if the fragment is not attached to an activity.
            onBackPressedDispatcher?.onBackPressed()
        }
    }
}
