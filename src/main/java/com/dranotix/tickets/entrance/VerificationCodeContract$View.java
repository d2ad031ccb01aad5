/*
 * Lists the calls a presenter makes on the verification-code screen: button states, the title,
 * error dialogs, finishing with success, and a delayed runnable.
 */
package com.dranotix.tickets.entrance;

public interface VerificationCodeContract$View {
    void changeResendStateAfterXSecs(Runnable runnable);

    void finishWithSuccessResult();

    void setResendButtonState(VerificationCodePresenter.ResendButtonState state);

    void setSubmitButtonState(VerificationCodePresenter.SubmitButtonState state);

    void setEnterCodeTitle(String email);

    void showError(String error);

    void showError(int messageId);
}
