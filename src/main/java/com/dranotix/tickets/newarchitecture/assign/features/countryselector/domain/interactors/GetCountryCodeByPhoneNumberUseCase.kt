package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

/**
 * The country of a stored phone number (when a contact is edited): the one its calling code
 * names, or null when the number carries no known calling code.
 */
class GetCountryCodeByPhoneNumberUseCase(private val repository: CountrySelectorRepository) {
    operator fun invoke(phoneNumber: String): CountryOption? =
        repository.getCallingCode(phoneNumber)?.let { repository.getCountryOptionByCallingCode(it) }
}
