package com.dranotix.authenticationsdk.internal.federated.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Federated
import com.dranotix.authenticationsdk.internal.federated.data.FederatedLoginRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import kotlinx.coroutines.launch

/**
 * Signs in with e-mail and password to each federated source the screen was started with
 * (archtics before host, the order TMApigeeConfig.loginServiceCombination gives them), saves each
 * token and finishes with their access tokens. If any source refuses, nothing is saved and the
 * screen stays open. Written for this build from FederatedLoginScreen, its only caller.
 */
class FederatedLoginViewModel internal constructor(
    private val repository: FederatedLoginRepository,
    private val authDataSaver: AuthDataSaver,
    private val sources: List<AuthSource>,
) : ViewModel() {

    data class State(
        val isLoading: Boolean = false,
        val isFinished: Boolean = false,
        val isSignUpVisible: Boolean = false,
        val accessToken: AccessTokenData? = null,
    )

    /** The sign-up link leads to the team's page, so it shows when a team (archtics) source is set. */
    var state by mutableStateOf(State(isSignUpVisible = AuthSource.ARCHTICS in sources))
        private set

    fun login(email: String, password: String) {
        if (state.isLoading || sources.isEmpty()) return
        state = state.copy(isLoading = true)
        viewModelScope.launch {
            val tokens = sources.map { it to repository.fetchToken(email, password, it) }
            if (tokens.any { it.second == null }) {
                state = state.copy(isLoading = false)
                return@launch
            }
            tokens.forEach { (source, token) -> authDataSaver.save(source, token) }
            fun tokenOf(source: AuthSource) = tokens.firstOrNull { it.first == source }?.second?.accessToken ?: ""
            state = state.copy(
                isLoading = false,
                isFinished = true,
                accessToken = AccessTokenData(
                    archticsAccessToken = tokenOf(AuthSource.ARCHTICS),
                    hostAccessToken = tokenOf(AuthSource.HOST),
                ),
            )
        }
    }

    /** Reads the screen's Federated params from the activity's intent extras to pick the sources. */
    class Factory internal constructor(
        private val repository: FederatedLoginRepository,
        private val authDataSaver: AuthDataSaver,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val args = extras[DEFAULT_ARGS_KEY]
            args?.classLoader = Federated::class.java.classLoader
            val federated = args?.getParcelable<Federated>("FEDERATED_PARAMS_EXTRA_KEY")
            val sources = listOfNotNull(
                AuthSource.ARCHTICS.takeIf { federated?.archtics != null },
                AuthSource.HOST.takeIf { federated?.host != null },
            )
            return FederatedLoginViewModel(repository, authDataSaver, sources) as T
        }
    }
}
