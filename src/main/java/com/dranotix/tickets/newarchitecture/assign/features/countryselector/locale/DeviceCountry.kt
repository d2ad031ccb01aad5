/*
 * Maps the system country code to a CountryType, and any code outside the listed ones falls back
 * to OTHER.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver

class DeviceCountry : LocaleCountryResolver {

    override fun getDeviceCountry(systemCountryCode: String): CountryType {
        // Matching is exact and case-sensitive, so "gb" or an empty string yields OTHER; both "UK"
        // and "GB" give CountryType.UK.
        return when (systemCountryCode) {
            "CA" -> CountryType.CA
            "US" -> CountryType.US
            "MX" -> CountryType.MX
            "UK", "GB" -> CountryType.UK
            "IE" -> CountryType.IE
            "NZ" -> CountryType.NZ
            "AU" -> CountryType.AU
            else -> CountryType.OTHER
        }
    }
}
