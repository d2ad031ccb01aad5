package com.allevan.leapmobile.ticketing.providers.garvivex.login

import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginUIState
import dialogs.DialogPresenter
import effects.noAction
import effects.withActions
import effects.withHandler
import kotlinx.coroutines.flow.flow
import localization.Localizer
import messaging.Messenger
import placeholders.fillPlaceholder
import redux.Reducer
import redux.ReducerResult
import app.garvivex.repository.GarviVexRepository
import scheduling.Scheduler
import storage.store
import ticketproviders.TicketProvider
import ticketproviders.TicketProviderConfig
import tokens.accessToken
import translations.invoke

/**
 * Reducer for the GarviVex login page: each action yields a new state plus either follow-up
 * actions or a flow handler.
 */
class GarviVexLoginReducer(
    val accountRepository: GarviVexRepository,
    val providerConfig: TicketProviderConfig,
    val dialogs: DialogPresenter,
    val strings: Localizer,
    val scheduler: Scheduler,
    val messenger: Messenger,
) : Reducer<GarviVexLoginState, GarviVexLoginAction> {

    override fun reduce(
        state: GarviVexLoginState,
        action: GarviVexLoginAction
    ): ReducerResult<GarviVexLoginState, GarviVexLoginAction> =
        providerConfig.config.let { config ->
            val email = state.email
            when (action) {
                is GarviVexLoginAction.LoadInitialState -> {
                    // Prefill the e-mail saved for the first provider that has one
                    val savedEmails = config.store().entry().read()
                    // Lookup order is GarviVex Pro, then Pelvalia, then Ticketmaster; with none
                    // saved, the field starts blank.
                    val savedEmail = savedEmails[TicketProvider.TICKET_LEAP_PRO.key]
                        ?: savedEmails[TicketProvider.PELVALIA.key]
                        ?: savedEmails[TicketProvider.TICKETMASTER.key]
                        ?: ""

                    // Always starts on the email-entry screen. The queued CheckExistingToken then
                    // switches to logging-in only if a token is stored.
                    GarviVexLoginState(
                        uiState = action.data.images.buildLinkTicketsState(),
                        email = savedEmail,
                        isEmailError = false,
                        images = action.data.images
                    ).withActions(
                        GarviVexLoginAction.CheckExistingToken(
                            host = action.data.host,
                            data = action.data,
                            onboardingPageDelegate = action.onboardingPageDelegate,
                            onboardingPageId = action.onboardingPageId
                        )
                    )
                }
                is GarviVexLoginAction.CheckExistingToken -> {
                    val existingToken = config.accessToken().entry().read()

                    // The token is cleared before verification starts, so a token that fails is
                    // not picked up again on the next LoadInitialState.
                    if (existingToken != null) {
                        // The stored token is consumed once
                        config.accessToken().entry().write(null)

                        state.copy(
                            uiState = GarviVexLoginUIState(
                                loadingUrl = action.data.images.loading,
                                title = strings("ticketing.pro.login.title.logging_in"),
                            )
                        ).withActions(
                            GarviVexLoginAction.VerifyToken(
                                host = action.host,
                                token = existingToken,
                                data = action.data,
                                onboardingPageDelegate = action.onboardingPageDelegate,
                                onboardingPageId = action.onboardingPageId
                            )
                        )
                    } else {
                        // No stored token: the email-entry state from LoadInitialState stays as
                        // is.
                        state.noAction()
                    }
                }
                is GarviVexLoginAction.VerifyToken -> {
                    // The logging-in UI is set again here so it also appears when VerifyToken is
                    // dispatched without CheckExistingToken first.
                    state.copy(
                        uiState = GarviVexLoginUIState(
                            loadingUrl = action.data.images.loading,
                            title = strings("ticketing.pro.login.title.logging_in"),
                        )
                    ) withHandler flow(
                        VerifyTokenFlow(
                            reducer = this,
                            host = action.host,
                            token = action.token,
                            onboardingPageDelegate = action.onboardingPageDelegate,
                            onboardingPageId = action.onboardingPageId,
                            data = action.data,
                        )
                    )
                }
                is GarviVexLoginAction.SendMagicLink -> {
                    // The address comes from state, not the action, so it is whatever EmailUpdated
                    // last stored.
                    state.copy(
                        uiState = GarviVexLoginUIState(
                            loadingUrl = action.data.images.loading,
                            title = strings("common.loading"),
                            subtitle = strings("ticketing.pro.login.subtitle.magic_link"),
                        )
                    ) withHandler flow(
                        SendMagicLinkFlow(
                            reducer = this,
                            email = email,
                            data = action.data,
                            resend = false
                        )
                    )
                }
                is GarviVexLoginAction.ResendMagicLink -> {
                    // Same as SendMagicLink except resend = true.
                    state.copy(
                        uiState = GarviVexLoginUIState(
                            loadingUrl = action.data.images.loading,
                            title = strings("common.loading"),
                            subtitle = strings("ticketing.pro.login.subtitle.magic_link"),
                        )
                    ) withHandler flow(
                        SendMagicLinkFlow(
                            reducer = this,
                            email = email,
                            data = action.data,
                            resend = true
                        )
                    )
                }

                is GarviVexLoginAction.EmailSent -> state.copy(
                    uiState = GarviVexLoginUIState(
                        loadingUrl = action.data.images.emailSent,
                        title = strings("ticketing.pro.login.title.email_sent"),
                        subtitle = strings("ticketing.pro.login.subtitle.email_sent").fillPlaceholder(email),
                        buttonText = strings("ticketing.pro.login.button.resend_link"),
                    )
                ).noAction()

                is GarviVexLoginAction.EmailResent -> state.copy(
                    uiState = GarviVexLoginUIState(
                        loadingUrl = action.data.images.emailSent,
                        title = strings("ticketing.pro.login.title.email_sent"),
                        subtitle = strings("ticketing.pro.login.subtitle.email_resent").fillPlaceholder(email),
                        buttonText = strings("ticketing.pro.login.button.resend_link"),
                    )
                ).noAction()

                is GarviVexLoginAction.EmailError -> {
                    // Returns to the email-entry screen with the error flag set. EmailUpdated and
                    // ChangeEmail clear the flag.
                    val data = action.data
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
     * Email-entry screen, used for the initial load, after an email error and on ChangeEmail.
     */
    private fun GarviVexLoginOnboardingData.Images.buildLinkTicketsState(): GarviVexLoginUIState =
        GarviVexLoginUIState(
            loadingUrl = enterEmail,
            title = strings("ticketing.pro.login.title.link_your_tickets"),
            subtitle = strings("ticketing.pro.login.subtitle.enter_email"),
            buttonText = strings("ticketing.pro.login.button.link_tickets"),
        )

    /**
     * Show login error dialog.
     */
    fun showLoginError() {
        // Shows a single-button alert; nothing else changes.
        dialogs.showAlert(
            title = strings("common.an_error_occured"),
            message = strings("ticketing.showclix.login.validating_account.error.message"),
            positiveButtonText = strings("common.ok")
        )
    }

}
