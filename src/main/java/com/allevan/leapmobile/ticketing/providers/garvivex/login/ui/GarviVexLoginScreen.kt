package com.allevan.leapmobile.ticketing.providers.garvivex.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.login.GarviVexLoginContent
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginAction
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginOnboardingLayoutData
import stores.StoreViewModel

/**
 * The login page of [viewModel]: its store's state drawn by [GarviVexLoginContent], each input
 * dispatched to the store as its action, with the page's [data].
 */
@Composable
internal fun GarviVexLoginScreen(viewModel: StoreViewModel, data: GarviVexLoginOnboardingLayoutData) {
    val state by viewModel.store.state.collectAsState()
    viewModel.viewBuilder.Content {
        GarviVexLoginContent(
            state = state as GarviVexLoginState,
            onEmailInput = { viewModel.store.dispatch(GarviVexLoginAction.EmailUpdated(it)) },
            onSendEmail = { viewModel.store.dispatch(GarviVexLoginAction.SendMagicLink(data)) },
            onResendEmail = { viewModel.store.dispatch(GarviVexLoginAction.ResendMagicLink(data)) },
            onChangeEmailClick = { viewModel.store.dispatch(GarviVexLoginAction.ChangeEmail(data)) },
        )
    }
}
