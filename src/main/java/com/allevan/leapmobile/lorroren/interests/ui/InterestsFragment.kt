/*
 * Shows an interests picker as Compose content inside a view-bound screen, with the state held in
 * a store-backed view model. When the view is created, it dispatches a load action carrying the
 * fragment's data and then renders the content. Interest taps and the confirm button become store
 * actions. Confirm also either tells an onboarding selection host that the page is done or falls
 * back to a back press. restoreData rebuilds the layout data from a JSON string.
 */
package com.allevan.leapmobile.lorroren.interests.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import bindings.ComposeScreenBinding
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.interests.InterestsLayoutData
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsAction
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsViewModel
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import app.tickets.listeners.ScreenController
import app.tickets.listeners.TicketHolder
import androidx.viewbinding.ViewBinding
import app.interests.InterestsState
import config.AppConfig
import core.AppUtils.getApp as dependencyResolver
import logging.error
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import onboarding.SelectionHost
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import bridge.CoroutineBridge.unwrap
import com.allevan.lorroren.ui.viewBinding
import app.ui2.ViewModelArgsFactory

class InterestsFragment : ParameterizedFragment<InterestsLayoutData> {

    /**
     * createBinding and createController both use this one delegated binding instance.
     */
    val binding: ComposeScreenBinding by viewBinding(ComposeScreenBinding::inflate)

    override fun createBinding(): ViewBinding = binding
    /**
     * The factory seeds the view model with a fresh InterestsState and this fragment's data. The
     * viewModels delegate keeps the view model across configuration changes.
     */
    private val viewModel: InterestsViewModel by viewModels { ViewModelArgsFactory(InterestsState(), data) }
    /**
     * The delegate is lazy, so one InterestContent is created at first composition and reused
     * afterwards.
     */
    private val contentFactory by lazy {
        InterestContent()
    }

    constructor(data: InterestsLayoutData?) : super(data)

    @Deprecated("Required for fragment recreation")
    constructor() : super(null)

    override fun createController(): ScreenController = TicketHolder(
        this,
        binding.backButton,
        binding.closeButton,
        TopBarColorScope(ColorPalettes.screen).floatingButton
    )

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    override fun restoreData(serialized: String): InterestsLayoutData {
        val companion = ComponentSerializable.Companion
        // The Json instance comes from the app config with no arguments. unwrap extracts it, and
        // the cast requires the resolved instance to be a Json.
        val json = unwrap(
            (dependencyResolver() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))
        ) as Json
        val layoutData = try {
            json.decodeFromString(InterestsLayoutData.serializer(), serialized)
        } catch (exception: SerializationException) {
            (dependencyResolver() as AppConfig).logger.error(
                "String decoding of ${companion.javaClass} went wrong: ${exception.message}"
            )
            // A decoding failure is logged and then rethrown, so a malformed string never produces
            // layout data.
            throw exception
        }
        return layoutData
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including recreated views, and always uses the current
        // data.
        viewModel.store.dispatch(InterestsAction.LoadInitialState(data))
        binding.compose.setContent {
            // The view model's builder provides the app's colours, text styles and images.
            viewModel.navigator.Content {
                // The method references pass this fragment's handlers into the content, so UI
                // events reach the store.
                contentFactory.Content(viewModel, ::onInterestClick, ::onConfirmClick)
            }
        }
    }

    private fun onInterestClick(interestId: String, isSelected: Boolean) {
        // The fragment keeps no selection of its own, and each tap is forwarded as a store action.
        viewModel.store.dispatch(InterestsAction.InterestTapped(interestId, isSelected))
    }

    private fun onConfirmClick() {
        // The closed action is dispatched before either exit path below.
        viewModel.store.dispatch(InterestsAction.InterestsClosed)
        val onboardingPageListener = SelectionHost.find(this)
        if (onboardingPageListener != null) {
            val onboardingPageLayoutData = data.onboardingPageLayoutData
            val pageId = onboardingPageLayoutData?.pageId
            // A missing onboarding data object or page id becomes an empty string here.
            onboardingPageListener.confirm(pageId.orEmpty(), true)
        } else {
            val onBackPressedDispatcher = activity?.onBackPressedDispatcher
            // When there is no selection host, leaving goes through the activity's back
            // dispatcher. Nothing happens if the activity is null.
            onBackPressedDispatcher?.onBackPressed()
        }
    }
}
