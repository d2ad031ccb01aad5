/*
 * Shows a Compose error screen for an Error passed in the fragment arguments and reports the
 * user's choice through fragment results. newInstance stores the Error in the arguments, and the
 * lazy error property reads it back on first use. Retry and logout each post an empty result under
 * their own request key on the parent fragment manager, where the host listens.
 */
package com.dranotix.tickets.common

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlinx.parcelize.Parcelize

class ErrorFragment : Fragment() {
    /**
     * Throws if there are no arguments or if the stored value is missing or not an Error, so the
     * fragment must be built with newInstance.
     */
    private val error: Error by lazy {
        with(requireArguments()) {
            requireNotNull(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and newer use the typed getParcelable overload. Older versions use
                    // the deprecated one and cast the result.
                    getParcelable(ERROR_BUNDLE_KEY, Error::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getParcelable<Parcelable>(ERROR_BUNDLE_KEY) as? Error
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, which follows the
        // fragment's view lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            TicketsSDKTheme {
                // Keyed on the fragment, so the same callback is kept across recompositions.
                val onRetry: () -> Unit = remember(this@ErrorFragment) {
                    {
                        parentFragmentManager.setFragmentResult(ERROR_FRAGMENT_RETRY_REQUEST_KEY, Bundle())
                    }
                }
                val onLogout: () -> Unit = remember(this@ErrorFragment) {
                    {
                        parentFragmentManager.setFragmentResult(ERROR_FRAGMENT_LOGOUT_REQUEST_KEY, Bundle())
                    }
                }
                ErrorScreen(
                    error,
                    onRetry,
                    onLogout,
                )
            }
        }
    }

    sealed class Error : Parcelable {

        @Parcelize
        data object GenericError : Error()

        @Parcelize
        data class HttpError(
            val statusCode: Int,
            val message: String?,
        ) : Error()
    }

    companion object {
        const val ERROR_FRAGMENT_RETRY_REQUEST_KEY = "errorFragmentRetryRequestKey"
        const val ERROR_FRAGMENT_LOGOUT_REQUEST_KEY = "errorFragmentLogoutRequestKey"
        /**
         * Stores the whole Error parcelable, not only a status code.
         */
        private const val ERROR_BUNDLE_KEY = "statusCode"

        fun newInstance(error: Error): ErrorFragment =
            ErrorFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ERROR_BUNDLE_KEY, error)
                }
            }
    }
}
