package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType

/**
 * Maps the system's country code to the country the phone entry starts with (DeviceCountry).
 */
interface LocaleCountryResolver {
    fun getDeviceCountry(systemCountryCode: String): CountryType
}
