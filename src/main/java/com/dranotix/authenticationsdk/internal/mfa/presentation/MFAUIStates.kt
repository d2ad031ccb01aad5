/*
 * Holds the MFA screen's URL, error message and loading flag.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

class MFAUIStates {
    data class UiState(
        val url: String? = null,
        val error: String? = null,
        val isLoading: Boolean = false,
    )
}
