package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * The tickets a CMS module is hidden from: one matching any list hides it. Each list defaults to
 * null, which is distinct from an empty list.
 */
data class NotAvailableTo(
    val accountGroups: List<String>? = null,
    val sections: List<String>? = null,
    val priceCodes: List<String>? = null,
    val attendance: List<String>? = null
)
