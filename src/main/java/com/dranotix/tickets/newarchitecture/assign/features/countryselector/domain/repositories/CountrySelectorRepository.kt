package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

/**
 * The countries a recipient's phone number can be entered for, and the matching of a device region
 * or a phone number's calling code to one of them. Written from the country selector use cases.
 */
interface CountrySelectorRepository {
    /** Every selectable country, the "other" option last. */
    fun getCountryOptions(): List<CountryOption>

    /** The country the phone entry starts with for the device's region code ("US", "CA" ...). */
    fun getCountryOptionByDeviceCountry(systemCountryCode: String): CountryOption

    /** The calling code a "+"-prefixed [phoneNumber] starts with, or null when none is known. */
    fun getCallingCode(phoneNumber: String): Int?

    /** The country of a calling code; the "other" option for an unknown one. */
    fun getCountryOptionByCallingCode(callingCode: Int): CountryOption
}
