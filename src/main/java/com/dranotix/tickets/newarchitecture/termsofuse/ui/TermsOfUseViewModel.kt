/*
 * Runs the terms-of-use screen as an intent loop. `reduce` turns every intent into a new `State`.
 * `process` handles `LoadTerms`, `AcceptTerms` and `DeclineTerms` by calling a use case or logging
 * out, and returns a result intent. For every other intent, `process` returns null. The UI reads
 * `screenResult` to learn whether the terms were accepted or declined.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.ui

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.InteractionState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.newarchitecture.termsofuse.domain.acceptterms.AcceptTermsOfUseUseCase
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.LoadTermsOfUseUseCase
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.TermsOfUse
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class TermsOfUseViewModel internal constructor(
    private val loadTermsOfUseUseCase: LoadTermsOfUseUseCase,
    private val acceptTermsOfUseUseCase: AcceptTermsOfUseUseCase,
) : BaseViewModel<TermsOfUseViewModel.Intent, TermsOfUseViewModel.State>(
    initialState = State()
) {

    init {
        // Loading starts as soon as the view model is built, so no call from the UI is needed.
        invoke(Intent.LoadTerms)
    }

    /**
     * `termsOfUse` is null before any load. `screenResult` stays null until an accept succeeds or
     * a decline finishes.
     */
    data class State(
        val termsOfUse: ContentState<TermsOfUse>? = null,
        val acceptTermsButtonState: InteractionState = InteractionState.Enabled,
        val declineTermsButtonState: InteractionState = InteractionState.Enabled,
        val screenResult: ScreenResult? = null
    ) : BaseState

    sealed class Intent : BaseIntent {
        data object LoadTerms : Intent()
        data class OnTermsLoaded(val termsOfUse: BaseResult<TermsOfUse, Exception>) : Intent()

        data object AcceptTerms : Intent()
        data class OnTermsAccepted(val result: BaseResult<Unit, Exception>) : Intent()

        data object DeclineTerms : Intent()
        data object OnTermsDeclined : Intent()
    }

    enum class ScreenResult {
        TermsAccepted,
        TermsDeclined
    }

    override suspend fun process(state: State, intent: Intent): Intent? = when (intent) {
        Intent.LoadTerms -> {
            val result = loadTermsOfUseUseCase()
            Intent.OnTermsLoaded(result)
        }

        Intent.AcceptTerms -> {
            // Accept does nothing and returns no follow-up if terms were never requested or
            // `getOrNull` yields no loaded data.
            val termsOfUse = state.termsOfUse ?: return null
            val termsOfUseData = termsOfUse.getOrNull() ?: return null
            // The version sent is the one from the loaded terms, so acceptance records exactly
            // what was shown.
            val result = acceptTermsOfUseUseCase(acceptedVersion = termsOfUseData.version)
            Intent.OnTermsAccepted(result)
        }

        Intent.DeclineTerms -> {
            // The logout result is not checked, so a decline always ends in `TermsDeclined`.
            TicketsSDKSingleton.logout()
            Intent.OnTermsDeclined
        }

        else -> null
    }

    override fun reduce(state: State, intent: Intent): State = when (intent) {
        Intent.LoadTerms -> state.copy(
            termsOfUse = ContentState.Loading
        )

        is Intent.OnTermsLoaded -> {
            // All three error kinds collapse into one `ContentState.Error` with no details, so the
            // screen cannot tell a network failure from other failures.
            when (intent.termsOfUse) {
                is BaseResult.Success -> state.copy(
                    termsOfUse = ContentState.Data(intent.termsOfUse.value)
                )

                is BaseResult.GenericError,
                is BaseResult.NetworkError,
                is BaseResult.SpecificError -> state.copy(
                    termsOfUse = ContentState.Error()
                )
            }
        }

        // The accept button shows loading until `OnTermsAccepted` re-enables it. A failed accept
        // keeps the previous `screenResult`, so the user can try again.
        Intent.AcceptTerms -> state.copy(
            acceptTermsButtonState = InteractionState.Loading
        )

        is Intent.OnTermsAccepted -> state.copy(
            acceptTermsButtonState = InteractionState.Enabled,
            screenResult = if (intent.result is BaseResult.Success) ScreenResult.TermsAccepted else state.screenResult,
        )

        // The decline button reports loading while logout runs, and `OnTermsDeclined` turns it
        // back to enabled.
        Intent.DeclineTerms -> state.copy(
            declineTermsButtonState = InteractionState.Loading
        )

        Intent.OnTermsDeclined -> state.copy(
            declineTermsButtonState = InteractionState.Enabled,
            screenResult = ScreenResult.TermsDeclined,
        )
    }
}
