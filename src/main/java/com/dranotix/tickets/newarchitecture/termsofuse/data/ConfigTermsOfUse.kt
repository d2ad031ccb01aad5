/*
 * Config-sourced terms: version is nullable, while text is always present.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

data class ConfigTermsOfUse(
    val version: String?,
    val text: String
)
