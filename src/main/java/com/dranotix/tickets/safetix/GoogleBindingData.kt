package com.dranotix.tickets.safetix

import tl.b_2

/**
 * Holds the token from the authentication SDK and the Google token passed to
 * completeGoogleBinding.
 */
data class GoogleBindingData(
    @b_2("tmIdToken") val tmIdToken: String,
    @b_2("googleIdToken") val googleIdToken: String
)
