/*
 * Shows a full-screen dialog hosting a Compose terms-of-use screen, whose accept and decline
 * buttons send intents to a view model obtained through Koin. While the fragment is at least
 * started, it watches the view model's screen result. Once that result is accepted or declined, it
 * posts a bundle under the fragment key to the parent fragment manager and dismisses itself. Back
 * presses and outside taps are disabled, so the dialog closes only through that result path.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.ui

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class TermsOfUseFragment : DialogFragment(), TicketsSdkKoinComponent {

    private val viewModel: TermsOfUseViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the user could close the dialog without either result being posted.
        isCancelable = false
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and restarts on return, so results are only acted
                // on while visible; distinctUntilChanged keeps a repeated identical result from
                // being posted twice in one collection.
                viewModel.uiState
                    .map { it.screenResult }
                    .distinctUntilChanged()
                    .collect {
                        val resultBundle = when (it) {
                            TermsOfUseViewModel.ScreenResult.TermsAccepted -> bundleOf(TERMS_OF_USE_RESULT_KEY to TERMS_OF_USE_RESULT_ACCEPTED)
                            TermsOfUseViewModel.ScreenResult.TermsDeclined -> bundleOf(TERMS_OF_USE_RESULT_KEY to TERMS_OF_USE_RESULT_DECLINED)
                            // Null means no decision yet, so nothing is posted and the dialog
                            // stays open.
                            null -> return@collect
                        }
                        parentFragmentManager.setFragmentResult(
                            TERMS_OF_USE_FRAGMENT_KEY,
                            resultBundle
                        )
                        dismiss()
                    }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext()).apply {
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val composeView = ComposeView(requireContext())
        composeView.setContent {
            TicketsSDKTheme {
                TermsOfUseScreen(
                    model = viewModel,
                    onAccept = { viewModel.invoke(TermsOfUseViewModel.Intent.AcceptTerms) },
                    onDecline = { viewModel.invoke(TermsOfUseViewModel.Intent.DeclineTerms) },
                )
            }
        }
        setContentView(composeView)
    }

    override fun onStart() {
        super.onStart()
        // Done here rather than in onCreateDialog because the window sizing is applied once the
        // dialog is shown, filling the screen both ways.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    companion object {
        const val TERMS_OF_USE_FRAGMENT_KEY = "termsOfUseFragmentKey"
        const val TERMS_OF_USE_RESULT_KEY = "termsOfUseResultKey"

        /**
         * Sent as the Int value under TERMS_OF_USE_RESULT_KEY, so a receiver reads 1 for accepted
         * and 0 for declined.
         */
        const val TERMS_OF_USE_RESULT_ACCEPTED = 1
        const val TERMS_OF_USE_RESULT_DECLINED = 0
    }
}
