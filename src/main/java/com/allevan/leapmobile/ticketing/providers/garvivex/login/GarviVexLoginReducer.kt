/*
 * Drives the GarviVex login page: each action produces the next screen state plus either follow-up
 * actions or a flow handler. The start is LoadInitialState. It prefills the saved e-mail, shows
 * the e-mail entry screen and chains to CheckExistingToken. If a stored token exists, that step
 * clears it and dispatches VerifyToken, which runs a VerifyTokenFlow. SendMagicLink and
 * ResendMagicLink both run a SendMagicLinkFlow with the e-mail held in the state, and differ only
 * in isResending. EmailSent, EmailResent, EmailError and ChangeEmail only swap the UI state and
 * start nothing further.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.login

import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginUIState
import app.flows.Binding
import app.navigation3.RouteController
import app.storage3.UrlPlaceholderResolver
import effects.noAction
import effects.withActions
import effects.withHandler
import kb.garviVexSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.channelFlow
import localization.Localizer
import placeholders.fillPlaceholder
import app.garvivex.repository.GarviVexRepository
import storagehelpers.ticketStorageOf
import translations.invoke

/**
 * Reducer for the GarviVex login page: each action yields a new state plus either follow-up
 * actions or a flow handler.
 */
internal class GarviVexLoginReducer(
    val accountRepository: GarviVexRepository,
    val providerConfig: UrlPlaceholderResolver,
    val dialogs: RouteController,
    val strings: Localizer,
    val scheduler: CoroutineScope,
) : Binding<GarviVexLoginState, GarviVexLoginAction> {

    /**
     * The project store is resolved once per call and shared by every branch. The e-mail is read
     * from the incoming state before any copy, so the magic-link flows and the confirmation
     * subtitles use the address as it stood when the action arrived.
     */
    override fun reduce(
        state: GarviVexLoginState,
        action: GarviVexLoginAction
    ): Binding.Result<GarviVexLoginState> =
        providerConfig.projectStore.let { config ->
            val email = state.email
            // Each branch returns a Binding.Result. noAction ends the chain, withActions queues
            // further actions, and withHandler attaches a channelFlow whose work follows after the
            // state change.
            when (action) {
                is GarviVexLoginAction.LoadInitialState -> {
                    // Prefill the e-mail saved for the provider; with none saved, the field
                    // starts blank.
                    val savedEmail = garviVexSettings(config).username.value
                        ?: ""

                    // A fresh state is built here rather than a copy, so every field, including
                    // isEmailError, is reset. Images come from the action's data, not from the
                    // previous state. The URL, delegate and page id are passed on unchanged
                    // through CheckExistingToken and VerifyToken.
                    GarviVexLoginState(
                        uiState = action.data.images.buildLinkTicketsState(),
                        email = savedEmail,
                        isEmailError = false,
                        images = action.data.images
                    ).withActions(
                        GarviVexLoginAction.CheckExistingToken(
                            url = action.data.apiUrl,
                            data = action.data,
                            onboardingPageDelegate = action.onboardingPageDelegate,
                            onboardingPageId = action.onboardingPageId
                        )
                    )
                }
                is GarviVexLoginAction.CheckExistingToken -> {
                    // The token is read from the ticket storage of the same project store that
                    // holds the saved e-mail.
                    val existingToken = config.ticketStorageOf().token.value

                    // With no token, the state stays exactly as LoadInitialState left it, so the
                    // user remains on the e-mail entry screen.
                    if (existingToken != null) {
                        // The stored token is consumed once
                        config.ticketStorageOf().token.set(null)

                        // The logging-in UI is shown at once, before VerifyToken runs, and the
                        // e-mail and images from the previous state are kept by the copy.
                        state.copy(
                            uiState = GarviVexLoginUIState(
                                headerImage = action.data.images.loading,
                                title = strings("ticketing.pro.login.title.logging_in"),
                                loadingIndicator = true,
                            )
                        ).withActions(
                            GarviVexLoginAction.VerifyToken(
                                url = action.url,
                                token = existingToken,
                                data = action.data,
                                onboardingPageDelegate = action.onboardingPageDelegate,
                                onboardingPageId = action.onboardingPageId
                            )
                        )
                    } else {
                        state.noAction()
                    }
                }
                is GarviVexLoginAction.VerifyToken -> {
                    // This sets the same logging-in UI as CheckExistingToken, so the screen is
                    // correct even when VerifyToken is dispatched on its own. The flow receives
                    // this reducer along with the token and the onboarding context.
                    state.copy(
                        uiState = GarviVexLoginUIState(
                            headerImage = action.data.images.loading,
                            title = strings("ticketing.pro.login.title.logging_in"),
                            loadingIndicator = true,
                        )
                    ) withHandler channelFlow(
                        VerifyTokenFlow(
                            reducer = this,
                            url = action.url,
                            token = action.token,
                            onboardingPageDelegate = action.onboardingPageDelegate,
                            onboardingPageId = action.onboardingPageId,
                            data = action.data,
                        )
                    )
                }
                is GarviVexLoginAction.SendMagicLink -> {
                    // The e-mail passed to the flow is the one captured at the top of reduce. The
                    // field may be empty, since no check happens in this branch.
                    state.copy(
                        uiState = GarviVexLoginUIState(
                            headerImage = action.data.images.loading,
                            title = strings("common.loading"),
                            subtitle = strings("ticketing.pro.login.subtitle.magic_link"),
                            loadingIndicator = true,
                        )
                    ) withHandler channelFlow(
                        SendMagicLinkFlow(
                            reducer = this,
                            email = email,
                            data = action.data,
                            isResending = false
                        )
                    )
                }
                is GarviVexLoginAction.ResendMagicLink -> {
                    // This is identical to SendMagicLink except that isResending is true. Any
                    // difference in what follows is left to SendMagicLinkFlow.
                    state.copy(
                        uiState = GarviVexLoginUIState(
                            headerImage = action.data.images.loading,
                            title = strings("common.loading"),
                            subtitle = strings("ticketing.pro.login.subtitle.magic_link"),
                            loadingIndicator = true,
                        )
                    ) withHandler channelFlow(
                        SendMagicLinkFlow(
                            reducer = this,
                            email = email,
                            data = action.data,
                            isResending = true
                        )
                    )
                }

                is GarviVexLoginAction.EmailSent -> state.copy(
                    uiState = GarviVexLoginUIState(
                        headerImage = action.data.images.emailSent,
                        title = strings("ticketing.pro.login.title.email_sent"),
                        subtitle = strings("ticketing.pro.login.subtitle.email_sent").fillPlaceholder(email),
                        buttonText = strings("ticketing.pro.login.button.resend_link"),
                        isEmailSent = true,
                    )
                ).noAction()

                is GarviVexLoginAction.EmailResent -> state.copy(
                    uiState = GarviVexLoginUIState(
                        headerImage = action.data.images.emailSent,
                        title = strings("ticketing.pro.login.title.email_sent"),
                        subtitle = strings("ticketing.pro.login.subtitle.email_resent").fillPlaceholder(email),
                        buttonText = strings("ticketing.pro.login.button.resend_link"),
                        isEmailSent = true,
                    )
                ).noAction()

                is GarviVexLoginAction.EmailError -> {
                    // The address already typed is kept in the state, so the user can correct it
                    // in place.
                    val data = action.data
                    // Returning to the entry screen with isEmailError set marks the field as
                    // wrong. The next EmailUpdated clears that flag.
                    state.copy(
                        uiState = data.images.buildLinkTicketsState(),
                        isEmailError = true
                    ).noAction()
                }

                is GarviVexLoginAction.EmailUpdated -> state.copy(
                    email = action.email,
                    isEmailError = false
                ).noAction()

                is GarviVexLoginAction.ChangeEmail -> state.copy(
                    uiState = action.data.images.buildLinkTicketsState(),
                    isEmailError = false
                ).noAction()
            }
        }

    /**
     * Builds the shared e-mail entry screen used by LoadInitialState, EmailError and ChangeEmail.
     * It is the only UI state built here with isEnteringEmail set, and its header image is the
     * enterEmail one.
     */
    private fun GarviVexLoginOnboardingData.Images.buildLinkTicketsState(): GarviVexLoginUIState =
        GarviVexLoginUIState(
            headerImage = enterEmail,
            title = strings("ticketing.pro.login.title.link_your_tickets"),
            subtitle = strings("ticketing.pro.login.subtitle.enter_email"),
            buttonText = strings("ticketing.pro.login.button.link_tickets"),
            isEnteringEmail = true,
        )

    /**
     * Show login error dialog.
     */
    fun showLoginError() {
        // Shows a fixed alert through the route controller. It takes no arguments, so the message
        // is the same whatever caused the failure.
        dialogs.showAlert(
            title = strings("common.an_error_occured"),
            message = strings("ticketing.showclix.login.validating_account.error.message"),
            positiveText = strings("common.ok")
        )
    }

}
