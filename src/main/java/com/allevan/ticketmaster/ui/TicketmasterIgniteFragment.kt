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
import colors.resolveColor
import com.allevan.leapmobile.lorroren.color.ColorTheme
import com.allevan.leapmobile.lorroren.color.NavigationColorTheme
import com.allevan.leapmobile.lorroren.color.PathColorTheme
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.nbaallstar.R
import com.allevan.ticketmaster.TicketmasterLayoutData
import com.allevan.ticketmaster.databinding.TicketmasterIgniteLayoutBinding
import com.lansano.otpublishers.headless.Internal.Helper.t_2
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import app.ticketmaster2.TicketmasterNavigationControlsHandler
import app.ticketmaster2.TicketmasterTicketsDelegate
import di.dependencies
import extensions.requireDependency
import extensions.viewBinding
import factories.ViewModelFactory
import formatting.formatPlaceholder
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.LayoutData
import localization.localizedString
import logging.logError
import navigation.NavigationControlsHandler
import container.api.ArgsBundle
import routing.RedirectionHashOwner
import themes.TicketmasterThemes
import tracking.AnalyticsEvent
import viewmodel.TicketmasterViewModel
import views.setDebouncedClickListener

internal class TicketmasterIgniteFragment(
    data: TicketmasterLayoutData?,
) : ParameterizedFragment<TicketmasterLayoutData>(data), RedirectionHashOwner {

    // Needed by the framework to recreate the fragment.
    @Deprecated("Use the constructor taking TicketmasterLayoutData")
    constructor() : this(null)

    override val binding by viewBinding(TicketmasterIgniteLayoutBinding::inflate)

    private val theme by lazy { TicketmasterThemes.IgniteTheme() }

    val viewModel: TicketmasterViewModel by viewModels {
        requireDependency(dependencies().resolveInstance(ViewModelFactory::class, Unit, ArgsBundle()))
    }

    /**
     * This is registered as a property initializer because launchers must be registered before the
     * fragment is created.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                viewLifecycleOwner.lifecycleScope.launch { viewModel.ticketsSdk.onLoginSuccess() }
                showEventsFragment()
            }

            // A cancelled login brings back the logged-out screen.
            Activity.RESULT_CANCELED -> hideEventsFragment()
        }
    }

    override val colorScheme: ColorTheme
        get() = theme

    override val redirection: RedirectionHash
        get() = data.redirectionHash

    override fun createNavigationControlsHandler(): NavigationControlsHandler = TicketmasterNavigationControlsHandler(
        this,
        binding.ticketmasterToolbar,
        NavigationColorTheme(theme),
        localizedString(viewModel.translations, "app.ticketmaster.logout"),
        { lifecycleScope.async { viewModel.getNavigationIcon() } },
        { lifecycleScope.async { viewModel.getFallbackNavigationIcon() } },
        { hideEventsFragment() }
    )

    override fun parseData(value: String): LayoutData {
        val json: Json = requireDependency(dependencies().resolveInstance(Json::class, Unit, ArgsBundle()))
        return try {
            json.decodeFromString(TicketmasterLayoutData.serializer(), value)
        } catch (exception: SerializationException) {
            dependencies().logger.logError(
                "String decoding of ${LayoutData.Companion.javaClass} went wrong: ${exception.message}"
            )
            // The error is logged, then rethrown so callers still see the decode failure.
            throw exception
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the login activity.
        trackIgniteScreenEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            ticketmasterLoading.indeterminateTintList = ColorStateList.valueOf(
                resolveColor(
                    dependencies(),
                    theme.colorPath("loader"),
                    PathColorTheme.defaultTheme().palette.accent
                )
            )

            ticketmasterLoggedOutTitle.text =
                localizedString(viewModel.translations, "app.ticketmaster.ignite.title")

            ticketmasterLoggedOutSubtitle.text = localizedString(viewModel.translations, "app.ticketmaster.ignite.subtitle")

            ticketmasterButtonLogin.apply {
                text = formatPlaceholder(
                    localizedString(
                        viewModel.translations,
                        "app.ticketmaster.ignite.login"
                    ),
                    viewModel.appConfig.configFlow.value?.appName.orEmpty()
                )
                // The 1000 ms debounce keeps a double tap from starting the login activity twice.
                setDebouncedClickListener(1000) { launchLogin() }
            }

            // The loader stays visible until the SDK reports the login state.
            ticketmasterLoading.visibility = View.VISIBLE
            ticketmasterLoggedOut.visibility = View.GONE
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The SDK calls one of these callbacks to decide whether the events list or the
            // logged-out screen replaces the loader.
            viewModel.ticketsSdk.loadNavigationIcon(
                requireActivity(),
                { showEventsFragment() },
                { hideEventsFragment() }
            )

            // This re-reads the login state on every resume, such as a return from the login
            // activity, so the toolbar matches the SDK. It suspends until the view is destroyed,
            // so nothing can follow it in this coroutine.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                (navigationControlsHandler as? TicketmasterNavigationControlsHandler)
                    ?.setLoggedIn(viewModel.ticketsSdk.isLoggedIn())
            }
        }

        // The SDK holds a single delegate, so each new view points it at this fragment.
        TicketsSDKSingleton.setModuleDelegate(TicketmasterTicketsDelegate(this))
    }

    fun showEventsFragment() {
        // Committing after the state is saved throws, so the events fragment is not shown once
        // onSaveInstanceState has run.
        if (childFragmentManager.isStateSaved) return

        binding.ticketmasterLoggedOut.isVisible = false
        binding.ticketmasterLoading.isVisible = false

        // If the fragment is detached or the SDK returns no fragment, both the loader and the
        // logged-out views stay hidden.
        val eventsFragment = TicketsSDKSingleton.getEventsFragment(context ?: return) ?: return

        // allowStateLoss lets the commit go through during a state transition. If the fragment is
        // recreated, the added events fragment can be lost.
        childFragmentManager.commit(allowStateLoss = true) {
            add(R.id.ticketmasterContainer, eventsFragment, null)
        }
    }

    fun hideEventsFragment() {
        // The remove below commits without allowStateLoss and would throw after the state is
        // saved, so this guard must stay before it.
        if (childFragmentManager.isStateSaved) return

        childFragmentManager.findFragmentById(R.id.ticketmasterContainer)?.let {
            childFragmentManager.commit {
                remove(it)
            }
        }
        binding.ticketmasterLoggedOut.isVisible = true
    }

    fun launchLogin() {
        resultLauncher.launch(
            TicketsSDKSingleton.getLoginIntent(activity ?: return)
        )
    }

    private fun trackIgniteScreenEvent() {
        t_2.I(
            dependencies(),
            AnalyticsEvent(
                ScreenTrackingEvent(
                    data.analytics.screen,
                    "ticketmaster_ignite",
                )
            )
        )
    }
}
