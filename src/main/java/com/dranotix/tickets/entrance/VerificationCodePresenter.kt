package com.dranotix.tickets.entrance

import com.dranotix.tickets.R
import com.dranotix.tickets.base.BasePresenter

/**
 * Decides the states of the verification code screen: the title names the member's e-mail,
 * submit starts disabled (the screen enables it once the code has its full length), resend shows
 * progress, then "code sent", and becomes usable again after the view's delay.
 */
class VerificationCodePresenter(
    private val interactor: VerificationCodeInteractor
) : BasePresenter<`VerificationCodeContract$View`?>() {

    enum class ResendButtonState { INITIAL_STATE, IN_PROGRESS, CODE_SENT }

    enum class SubmitButtonState { ENABLED_STATE, DISABLED_STATE, IN_PROGRESS }

    fun start() {
        view?.apply {
            setEnterCodeTitle(interactor.email)
            setResendButtonState(ResendButtonState.INITIAL_STATE)
            setSubmitButtonState(SubmitButtonState.DISABLED_STATE)
        }
    }

    fun onResendBtnClicked() {
        view?.setResendButtonState(ResendButtonState.IN_PROGRESS)
        interactor.resendCode { error ->
            val view = view ?: return@resendCode
            if (error == null) {
                view.setResendButtonState(ResendButtonState.CODE_SENT)
                view.changeResendStateAfterXSecs { this.view?.setResendButtonState(ResendButtonState.INITIAL_STATE) }
            } else {
                view.setResendButtonState(ResendButtonState.INITIAL_STATE)
                showError(view, error)
            }
        }
    }

    fun onSubmitBtnClicked(code: String) {
        view?.setSubmitButtonState(SubmitButtonState.IN_PROGRESS)
        interactor.submitCode(code) { error ->
            val view = view ?: return@submitCode
            if (error == null) {
                view.finishWithSuccessResult()
            } else {
                view.setSubmitButtonState(SubmitButtonState.ENABLED_STATE)
                showError(view, error)
            }
        }
    }

    private fun showError(view: `VerificationCodeContract$View`, error: String) =
        if (error.isEmpty()) view.showError(R.string.tickets_tmx_error_view_body) else view.showError(error)
}
