/*
 * Hosts the logout screen as Compose content in a view-bound fragment whose argument is
 * LogoutLayoutData. The view model comes from a factory resolved in the DI container, and
 * restoreData decodes the payload from JSON with a Json instance from the same container. Opening
 * the view tracks a screen view. The logout button launches a coroutine that tracks the logout,
 * ends the session and then navigates.
 */
package com.allevan.pelvalia.logout.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.allevan.lorroren.color.ColorProvider
import com.allevan.lorroren.color.FixedColorProvider
import com.allevan.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.pelvalia.logout.LogoutLayoutData
import common.diContainer
import common.viewBinding
import databinding.ComposeViewBinding
import config.AppConfig
import factory.AppViewModelFactory
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import navigation.FragmentNavigationControls
import navigation.NavigationControls
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import bridge.CoroutineBridge.requireInstance
import theme.ThemeColors
import toolkit.logMessage
import viewmodel.LogoutEvent
import viewmodel.LogoutViewModel

class LogoutFragment : ParameterizedFragment<LogoutLayoutData> {

    private val binding by viewBinding(ComposeViewBinding::inflate)

    /**
     * The factory is resolved lazily, on the first access of viewModelHolder.value, so the
     * container must be ready by then; a result that is not a ViewModelProvider.Factory fails the
     * cast.
     */
    private val viewModelHolder = viewModels<LogoutViewModel> {
        requireInstance(
            (diContainer() as AppConfig).resolveInstance(AppViewModelFactory::class, Unit, ArgsBundle())
        ) as ViewModelProvider.Factory
    }

    constructor(data: LogoutLayoutData) : super(data)

    @Deprecated("Use the constructor taking LogoutLayoutData")
    constructor() : super(null)

    override val colorTheme: ColorProvider?
        get() = ThemeColors.defaultColors

    override fun restoreData(arg: String): ComponentSerializable<*> {
        val payloadCompanion = ComponentSerializable.Companion
        val json = requireInstance(
            (diContainer() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        return try {
            json.decodeFromString(LogoutLayoutData.serializer(), arg)
        } catch (e: SerializationException) {
            (diContainer() as AppConfig).logger.logMessage(
                "String decoding of ${payloadCompanion.javaClass} went wrong: ${e.message}"
            )
            // Only a SerializationException is logged, and it is then rethrown so callers still
            // see the failure; other errors pass through unlogged.
            throw e
        }
    }

    override val viewBinding: ComposeViewBinding
        get() = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.composeView.setContent {
            // The scope is tied to the composition, so a logout still running when this content
            // leaves composition is cancelled.
            val coroutineScope = rememberCoroutineScope()
            LogoutScreen(
                onLogout = {
                    coroutineScope.launch {
                        logoutCoroutine()
                    }
                }
            )
        }

        // This runs on each view creation, so a view recreated from the back stack records another
        // screen view.
        viewModelHolder.value.eventTracker.track(
            LogoutEvent.ScreenViewed(data)
        )
    }

    /**
     * Each read builds a new controls object bound to the binding's back and close buttons.
     */
    override val holder: NavigationControls?
        get() = FragmentNavigationControls(
            this,
            viewBinding.navigateBackButton,
            viewBinding.navigateCloseButton,
            FixedColorProvider(ThemeColors.defaultColors)
        )

    /**
     * The steps run in sequence: the event is tracked before the session ends, and navigation runs
     * only after logout() returns, so if logout() throws, navigation is skipped.
     */
    private suspend fun logoutCoroutine() {
        with(viewModelHolder.value) {
            eventTracker.track(LogoutEvent.LoggedOut)
            sessionManager.logout()
            navigator.navigateAfterLogout()
        }
    }
}
