/*
 * Shows a ticket screen that starts with a loader and then shows either a logged-out prompt with a
 * login button or the ticket SDK's events fragment in a child container. On view creation it
 * configures the SDK in the view's lifecycle scope and passes callbacks that pick one of those two
 * views from the login state. While the view is resumed it also keeps the toolbar visible only
 * when the user is logged in. Login runs the SDK's intent through an activity-result launcher: an
 * OK result saves the email and shows events, and a cancelled result shows the logged-out view.
 * Layout data comes from the constructor or is decoded from JSON, and a screen view is tracked on
 * every resume.
 */
package com.allevan.ticketmaster.ui

import tracking.ScreenTrackingEvent
import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.navigation2.ColorResolver.resolveColor
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.color.TopBarColorScope as NavigationColorTheme
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.nbaallstar.R
import com.allevan.ticketmaster.TicketmasterLayoutData
import com.allevan.ticketmaster.databinding.TicketmasterIgniteLayoutBinding
import app.metrics.MetricsTracker
import app.resolution.resolve
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import app.ticketmaster2.TicketmasterNavigationControlsHandler
import app.ticketmaster2.TicketmasterTicketsDelegate
import analytics.ScreenViewEvent
import app.layout3.RedirectionHashProvider
import app.lorroren.setDebouncedClickListener
import app.tickets.listeners.ScreenController
import app.ui2.ViewModelArgsFactory
import androidx.viewbinding.ViewBinding
import com.allevan.lorroren.ui.viewBinding
import core.AppUtils.getApp as dependencies
import formatting.formatPlaceholder
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import themes.TicketmasterThemes
import viewmodel.TicketmasterViewModel

class TicketmasterIgniteFragment(
    data: TicketmasterLayoutData?,
) : ParameterizedFragment<TicketmasterLayoutData>(data), RedirectionHashProvider {

    // Needed by the framework to recreate the fragment.
    @Deprecated("Use the constructor taking TicketmasterLayoutData")
    constructor() : this(null)

    val binding by viewBinding(TicketmasterIgniteLayoutBinding::inflate)

    override fun createBinding(): ViewBinding = binding

    private val theme by lazy { TicketmasterThemes.IgniteTheme() }

    val viewModel: TicketmasterViewModel by viewModels { ViewModelArgsFactory() }

    /**
     * This is registered as a property initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires. Result codes other than OK and CANCELED are ignored,
     * which leaves the current view unchanged.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // The email save runs in the view's scope and is cancelled if the view is
                // destroyed. showEventsFragment runs at once and does not wait for the save.
                viewLifecycleOwner.lifecycleScope.launch { viewModel.ticketsSdk.saveUserEmail() }
                showEventsFragment()
            }

            Activity.RESULT_CANCELED -> hideEventsFragment()
        }
    }

    override val colorScheme: BackgroundColorScope
        get() = theme

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    /**
     * The icon lambdas call requireContext only when they are invoked, and the last lambda is the
     * logout action, which hides the events fragment.
     */
    override fun createController(): ScreenController = TicketmasterNavigationControlsHandler(
        this,
        binding.ticketmasterToolbar,
        NavigationColorTheme(theme),
        viewModel.translations.localizeOrKey("app.ticketmaster.logout"),
        { viewModel.getNavigationIcon(requireContext()) },
        { viewModel.getFallbackNavigationIcon(requireContext()) },
        { hideEventsFragment() }
    )

    /**
     * A decoding failure is logged and then rethrown, so bad stored data fails the restore instead
     * of producing a default.
     */
    override fun restoreData(value: String): TicketmasterLayoutData {
        val json: Json = dependencies().resolve()
        return try {
            json.decodeFromString(TicketmasterLayoutData.serializer(), value)
        } catch (exception: SerializationException) {
            dependencies().logger.logError(
                "String decoding of ${TicketmasterLayoutData.Companion.javaClass} went wrong: ${exception.message}"
            )
            throw exception
        }
    }

    override fun onResume() {
        super.onResume()
        trackIgniteScreenEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The loader tint comes from the theme's "loader" color path, and the default
            // highlight text color is passed as the fallback.
            ticketmasterLoading.indeterminateTintList = ColorStateList.valueOf(
                resolveColor(
                    dependencies(),
                    theme.colorPath("loader"),
                    ColorScope.defaultColors().text.highlight
                )
            )

            ticketmasterLoggedOutTitle.text =
                viewModel.translations.localizeOrKey("app.ticketmaster.ignite.title")

            ticketmasterLoggedOutSubtitle.text = viewModel.translations.localizeOrKey("app.ticketmaster.ignite.subtitle")

            ticketmasterButtonLogin.apply {
                // The app name from the current config fills the login label's placeholder; if the
                // config or its name is null, an empty string is used.
                text = formatPlaceholder(
                    viewModel.translations.localizeOrKey(
                        "app.ticketmaster.ignite.login"
                    ),
                    viewModel.configurationRepository.configFlow.value?.appName.orEmpty()
                )
                // The listener is debounced with 1000, so rapid repeated taps do not open several
                // login screens.
                setDebouncedClickListener(1000) { launchLogin() }
            }

            // The screen starts in the loading state until one of the show or hide methods
            // replaces it.
            ticketmasterLoading.visibility = View.VISIBLE
            ticketmasterLoggedOut.visibility = View.GONE
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The first callback always hides the events fragment. The second one starts a
            // coroutine, because isLoggedIn is called there, and chooses a view from its result.
            viewModel.ticketsSdk.configureTicketmasterSDK(
                requireActivity(),
                { hideEventsFragment() },
                { launch { if (viewModel.ticketsSdk.isLoggedIn()) showEventsFragment() else hideEventsFragment() } }
            )

            // This block runs again each time the view reaches RESUMED, for example after
            // returning from login. If the controller is another type, the call is skipped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                (controller as? TicketmasterNavigationControlsHandler)
                    ?.setToolbarVisible(viewModel.ticketsSdk.isLoggedIn())
            }
        }

        // The SDK singleton's delegate is reset on each view creation, so it points at the current
        // fragment instance.
        TicketsSDKSingleton.moduleDelegate = TicketmasterTicketsDelegate(this)
    }

    fun showEventsFragment() {
        // The method returns early once state is saved, so no transaction is committed after
        // onSaveInstanceState.
        if (childFragmentManager.isStateSaved) return

        binding.ticketmasterLoggedOut.isVisible = false
        binding.ticketmasterLoading.isVisible = false

        // With no context or no SDK fragment, the method returns after both views are already
        // hidden, which leaves only the empty container.
        val eventsFragment = TicketsSDKSingleton.getEventsFragment(context ?: return) ?: return

        // allowStateLoss keeps the commit from throwing if state gets saved after the check above.
        childFragmentManager.commit(allowStateLoss = true) {
            add(R.id.ticketmasterContainer, eventsFragment, null)
        }
    }

    fun hideEventsFragment() {
        if (childFragmentManager.isStateSaved) return

        // Only the fragment that currently occupies the container is removed, and this commit
        // relies on the isStateSaved check above.
        childFragmentManager.findFragmentById(R.id.ticketmasterContainer)?.let {
            childFragmentManager.commit {
                remove(it)
            }
        }
        // The logged-out screen replaces the loader.
        binding.ticketmasterLoading.isVisible = false
        binding.ticketmasterLoggedOut.isVisible = true
    }

    fun launchLogin() {
        resultLauncher.launch(
            TicketsSDKSingleton.getLoginIntent(activity ?: return) ?: return
        )
    }

    /**
     * The screen name comes from the layout data's analytics, paired with the fixed value
     * "ticketmaster_ignite".
     */
    private fun trackIgniteScreenEvent() {
        dependencies().resolve<MetricsTracker>().track(
            ScreenTrackingEvent(
                ScreenViewEvent(
                    data.analytics.screenName,
                    "ticketmaster_ignite",
                )
            )
        )
    }
}
