/*
 * Four optional string-list restrictions, each null by default, grouped into one value.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class AvailableTo(
    val accountGroups: List<String>? = null,
    val sections: List<String>? = null,
    val priceCodes: List<String>? = null,
    val attendance: List<String>? = null
)
