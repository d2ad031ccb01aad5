/*
 * Answers the country selector from SupportedCountriesSource: a fixed option list, the device
 * region mapped through LocaleCountryResolver, and a phone number's leading calling code matched
 * against the source's code table.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class CountrySelectorRepositoryImpl(
    private val localeCountryResolver: LocaleCountryResolver,
    private val supportedCountriesSource: SupportedCountriesSource,
) : CountrySelectorRepository {

    override fun getCountryOptions(): List<CountryOption> = with(supportedCountriesSource) {
        // This order is the selector's order, with "other" last; United Arab Emirates has no
        // CountryType, so a device region never selects it.
        listOf(unitedStates, canada, mexico, unitedKingdom, ireland, australia, newZealand, unitedArabEmirates, other)
    }

    override fun getCountryOptionByDeviceCountry(systemCountryCode: String): CountryOption =
        with(supportedCountriesSource) {
            // The when covers every CountryType, so a new enum value needs a branch here.
            when (localeCountryResolver.getDeviceCountry(systemCountryCode)) {
                CountryType.CA -> canada
                CountryType.US -> unitedStates
                CountryType.MX -> mexico
                CountryType.UK -> unitedKingdom
                CountryType.IE -> ireland
                CountryType.NZ -> newZealand
                CountryType.AU -> australia
                CountryType.OTHER -> other
            }
        }

    // Calling codes are prefix-free, so the first 1 to 3 digits after "+" that name a supported
    // country are its code ("+52 55 ..." is 52, "+1 416 ..." is 1).
    override fun getCallingCode(phoneNumber: String): Int? {
        // Null unless the trimmed number starts with "+"; digit collection stops at the first
        // non-digit, so "+52 55..." gives "52".
        val digits = phoneNumber.trim().takeIf { it.startsWith("+") }?.drop(1)?.takeWhile { it.isDigit() }
            ?: return null
        // Prefixes are tried shortest first, up to three digits: "+353..." tries 3 and 35 (both
        // "other"), then 353, which is Ireland. An empty or unknown code gives null.
        return (1..minOf(3, digits.length)).map { digits.take(it).toInt() }
            .firstOrNull { supportedCountriesSource.getCountryOptionByCountryCode(it) != supportedCountriesSource.other }
    }

    /**
     * An unknown code gives "other"; 1 always gives the United States, never Canada.
     */
    override fun getCountryOptionByCallingCode(callingCode: Int): CountryOption =
        supportedCountriesSource.getCountryOptionByCountryCode(callingCode)
}
