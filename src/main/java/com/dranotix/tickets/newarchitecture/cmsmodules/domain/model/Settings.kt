/*
 * Holds optional settings; every field defaults to null, so an unset showWalletButton stays
 * distinct from false.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class Settings(
    val identifier: String? = null,
    val promoKey: String? = null,
    val showWalletButton: Boolean? = null
)
