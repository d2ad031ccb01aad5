/*
 * Modal dialog that shows the terms-of-use HTML in a WebView and lets the user agree or disagree.
 * It builds a TermsOfUsePresenter on first use, wiring TermsOfUseApi and TermsOfUseModel from
 * Koin-injected managers, and acts as that presenter's View through setLoading, showTermsText and
 * dismissView. Button clicks go to the presenter, then to an optional TermsOfUseListener, then
 * dismiss the dialog. A companion flag records that the user has just agreed, for code outside the
 * dialog to read and clear.
 */
package com.dranotix.tickets.entrance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.databinding.TicketsFragmentTermsAndConditionsBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import org.koin.android.ext.android.inject

internal class TermsOfUseDialogFragment : DialogFragment(), TermsOfUseContract.View,
    TicketsSdkKoinComponent {
    private val userInfoManager: UserInfoManager by inject()
    private val tokenManager: TokenManager by inject()
    private val configManager: ConfigManager by inject()

    private lateinit var binding: TicketsFragmentTermsAndConditionsBinding
    private var mListener: TermsOfUseListener? = null
    /**
     * Built on first access, which is the setView call in onViewCreated, so the Koin-injected
     * managers are resolved by then.
     */
    private val mPresenter: TermsOfUsePresenter by lazy {
        val api = TermsOfUseApi(
            TmxNetworkRequestQueue.getInstance(),
            userInfoManager,
            tokenManager
        )
        val model = TermsOfUseModel(api, userInfoManager)
        TermsOfUsePresenter(model, configManager)
    }

    companion object {
        private const val MIME_TYPE = "text/html"
        private const val ENCODING = "UTF-8"
        /**
         * Process-wide flag: set by the agree button and reset only by clearJustAcceptedFlag,
         * never by this dialog.
         */
        var justAccepted = false

        fun clearJustAcceptedFlag() {
            justAccepted = false
        }

        fun newInstance(): TermsOfUseDialogFragment {
            return TermsOfUseDialogFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TicketsFragmentTermsAndConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the listener here means later presenter callbacks or clicks no longer reach the
        // host.
        mListener = null
    }

    internal interface TermsOfUseListener {
        fun onTermsAccepted()
        fun onTermsRejected()
    }

    override fun onStart() {
        super.onStart()
        // Together with isCancelable = false, the dialog can only be closed through a button or
        // dismissView.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onTermsAccepted() {
        mListener?.onTermsAccepted()
    }

    override fun onTermsRejected() {
        mListener?.onTermsRejected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is told and the dialog dismissed right after acceptTerms returns, without
        // waiting for any presenter callback.
        binding.ticketsAgreeBtn.setOnClickListener {
            justAccepted = true
            mPresenter.acceptTerms()
            mListener?.onTermsAccepted()
            dismiss()
        }
        binding.ticketsDisagreeBtn.setOnClickListener {
            mPresenter.declineTerms()
            mListener?.onTermsRejected()
            dismiss()
        }
        // The view is attached before start so the presenter has a target for its View calls.
        mPresenter.setView(this)
        mPresenter.start()
        this.isCancelable = false
    }

    fun setListener(listener: TermsOfUseListener?) {
        mListener = listener
    }

    override fun setLoading(isLoading: Boolean) {
        // The progress bar and WebView are shown alternately, and both buttons stay disabled while
        // loading so no choice is made before the text appears.
        binding.ticketsTermsProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.ticketsTermsTextWV.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.ticketsAgreeBtn.isEnabled = !isLoading
        binding.ticketsDisagreeBtn.isEnabled = !isLoading
    }

    override fun showTermsText(text: String) {
        // The text is rendered as UTF-8 HTML, with an empty base URL and an empty history URL.
        binding.ticketsTermsTextWV.loadDataWithBaseURL(
            "",
            text,
            MIME_TYPE,
            ENCODING,
            ""
        )
    }

    override fun dismissView() {
        dismiss()
    }
}
