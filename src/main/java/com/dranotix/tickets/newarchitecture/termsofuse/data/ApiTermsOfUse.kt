/*
 * Serializable remote terms payload; both version and text are required.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

import kotlinx.serialization.Serializable

@Serializable
data class ApiTermsOfUse(
    val version: String,
    val text: String,
)
