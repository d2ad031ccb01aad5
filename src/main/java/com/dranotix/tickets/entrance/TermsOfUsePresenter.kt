/*
 * Drives the terms-of-use screen. Start shows a loading state, then either shows stored text or
 * loads the text through the model. Accepting or declining ends by dismissing the view. A load or
 * accept error is reported as a rejection, the same as a decline. The loaded response is kept so
 * that acceptTerms can send its version.
 */
package com.dranotix.tickets.entrance

import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.entrance.TermsOfUseModel.TermsOfUseTextResponse
import com.dranotix.tickets.login.ConfigManager
import androidx.core.util.Consumer

class TermsOfUsePresenter(
    private val mModel: TermsOfUseModel,
    private val mConfigManager: ConfigManager
) : BasePresenter<TermsOfUseContract.View?>(),
    TermsOfUseContract.Presenter {

    private var textResponse: TermsOfUseModel.TermsOfUseTextResponse? = null

    override fun start() {
        val view = view
        if (view != null) {
            view.setLoading(true)
        }
        // In archtics-only mode, stored text is used when it is non-empty, and the network load is
        // skipped.
        if (isArchticsOnly && mModel.termsOfUse.length > 0) {
            onTextLoaded(mModel.termsOfUse)
        } else {
            mModel.loadTermsOfUse(Consumer<TermsOfUseTextResponse> { termsOfUseTextResponse ->
              if (termsOfUseTextResponse.error != null) {
                onError()
                return@Consumer
              }

              onTextLoaded(termsOfUseTextResponse)
            })
        }
    }

    private fun onTextLoaded(response: TermsOfUseTextResponse) {
        textResponse = response
        val view = view
        if (view != null) {
            view.setLoading(false)
            view.showTermsText(response.text)
        }
    }


    override fun acceptTerms() {
        // The version is chosen in this order: the stored version in archtics-only mode when it is
        // non-empty, else the loaded response's version, else an empty string, as happens before
        // any load completes.
        var version =
            if (isArchticsOnly && mModel.termsOfUseVersion.length > 0) mModel.termsOfUseVersion else (if (textResponse != null) textResponse!!.version else null) ?: ""

        mModel.acceptTermsOfUse(version) { error ->
            if (error != null) {
                onError()
                return@acceptTermsOfUse
            }

            onTermsAcceptedSuccessfully()
        }
    }

    private fun onTermsAcceptedSuccessfully() {
        val view = view
        if (view != null) {
            view.onTermsAccepted()
            view.dismissView()
        }
    }

    override fun declineTerms() {
        onTermsDeclined()
    }

    /**
     * Unlike a decline, this also clears the loading state, because errors can arrive while the
     * load is still in progress.
     */
    private fun onError() {
        val view = view
        if (view != null) {
            view.setLoading(false)
            view.onTermsRejected()
            view.dismissView()
        }
    }

    private fun onTermsDeclined() {
        val view = view
        if (view != null) {
            view.onTermsRejected()
            view.dismissView()
        }
    }

    private fun onTextLoaded(termsOfUse: String) {
        val view = view
        if (view != null) {
            view.setLoading(false)
            view.showTermsText(termsOfUse)
        }
    }

    private val isArchticsOnly: Boolean
        get() = mConfigManager.isArchticsOnly
}
