/*
 * Serializable title and URL pair that ElvetixData and ElvetixLayoutData carry as successPage.
 */
package com.allevan.leapmobile.pelvalia.elvetix

import kotlinx.serialization.Serializable

@Serializable
data class SuccessPage(
    val redirectionTitle: String,
    val redirectionUrl: String
)
