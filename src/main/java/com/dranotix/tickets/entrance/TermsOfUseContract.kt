package com.dranotix.tickets.entrance

/**
 * The terms of use dialog and its presenter: the presenter loads the terms text, shows it and
 * reports whether the member accepted or declined them.
 */
interface TermsOfUseContract {
    interface View {
        fun setLoading(isLoading: Boolean)
        fun showTermsText(text: String)
        fun onTermsAccepted()
        fun onTermsRejected()
        fun dismissView()
    }

    interface Presenter {
        fun start()
        fun acceptTerms()
        fun declineTerms()
    }
}
