/*
 * One selectable country, where id and code are string resource ids for name and code, icon is a
 * drawable id, and iso is plain text.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model

data class CountryOption(
    val id: Int,
    val icon: Int,
    val code: Int,
    val iso: String
)
