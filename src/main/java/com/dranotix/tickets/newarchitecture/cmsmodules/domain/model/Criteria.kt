package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * Which tickets a CMS module is shown for; with neither set it is shown for every order.
 */
data class Criteria(
    val availableTo: AvailableTo? = null,
    val notAvailableTo: NotAvailableTo? = null
)
