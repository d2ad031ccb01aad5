package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

/**
 * The local part of a phone number: "+" and a known calling code are taken off ("+52 5512345678"
 * gives "5512345678"); a number without one is returned as it is.
 */
class GetPhoneNumberWithoutCountryCode(private val repository: CountrySelectorRepository) {
    operator fun invoke(phoneNumber: String): String {
        val callingCode = repository.getCallingCode(phoneNumber) ?: return phoneNumber
        return phoneNumber.trim().removePrefix("+$callingCode").trim()
    }
}
