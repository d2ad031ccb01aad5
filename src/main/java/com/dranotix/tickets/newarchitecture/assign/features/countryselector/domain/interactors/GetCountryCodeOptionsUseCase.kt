/*
 * Hands the country selector its options straight from the repository.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

/** The options of the phone entry's country selector. */
class GetCountryCodeOptionsUseCase(private val repository: CountrySelectorRepository) {
    /**
     * The list is returned as is, so the repository's order, with "other" last, is the selector's
     * order.
     */
    operator fun invoke(): List<CountryOption> = repository.getCountryOptions()
}
