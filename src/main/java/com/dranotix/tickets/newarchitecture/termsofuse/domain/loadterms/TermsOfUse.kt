package com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms

/**
 * The terms shown to the user (HTML or plain text) and the version that accepting them records.
 */
data class TermsOfUse(
    val text: String,
    val version: String
)
