package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

/** The country a new phone entry starts with, from the device's region code. */
class GetCountryCodeByCurrentPhoneRegionUseCase(private val repository: CountrySelectorRepository) {
    operator fun invoke(systemCountryCode: String): CountryOption =
        repository.getCountryOptionByDeviceCountry(systemCountryCode)
}
