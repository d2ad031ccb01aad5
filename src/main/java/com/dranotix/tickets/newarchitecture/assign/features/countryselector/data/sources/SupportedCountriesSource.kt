package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

/**
 * The countries a recipient's phone number can be entered for (transfer and assign forms): each
 * option holds its name and dialling-code strings, its flag and its ISO code. A code or ISO code
 * that no listed country has gives the "other" option, whose ISO code is blank so the number is
 * kept with its calling code.
 */
class SupportedCountriesSource {
    private val flag = R.drawable.tickets_country_flag

    val unitedStates = CountryOption(R.string.tickets_country_united_states, flag, R.string.tickets_country_code_1, "US")
    val canada = CountryOption(R.string.tickets_country_canada, flag, R.string.tickets_country_code_1, "CA")
    val mexico = CountryOption(R.string.tickets_country_mexico, flag, R.string.tickets_country_code_52, "MX")
    val unitedKingdom = CountryOption(R.string.tickets_country_united_kingdom, flag, R.string.tickets_country_code_44, "GB")
    val ireland = CountryOption(R.string.tickets_country_ireland, flag, R.string.tickets_country_code_353, "IE")
    val australia = CountryOption(R.string.tickets_country_australia, flag, R.string.tickets_country_code_61, "AU")
    val newZealand = CountryOption(R.string.tickets_country_new_zealand, flag, R.string.tickets_country_code_64, "NZ")
    val unitedArabEmirates =
        CountryOption(R.string.tickets_country_united_arab_emirates, flag, R.string.tickets_country_code_971, "AE")
    val other = CountryOption(R.string.tickets_country_other, flag, R.string.tickets_country_code_other, "")

    private val callingCodes = linkedMapOf(
        unitedStates to 1, mexico to 52, unitedKingdom to 44, ireland to 353,
        australia to 61, newZealand to 64, unitedArabEmirates to 971
    )

    /** The country of a calling code; +1 is taken as the United States (Canada shares it). */
    fun getCountryOptionByCountryCode(countryCode: Int): CountryOption =
        callingCodes.entries.firstOrNull { it.value == countryCode }?.key ?: other

    /** The country of an ISO 3166 code, in any letter case ("UK" is read as GB). */
    fun getCountryOptionByCountryISO(iso: String?): CountryOption {
        val code = iso?.uppercase()?.let { if (it == "UK") "GB" else it }
        return listOf(unitedStates, canada, mexico, unitedKingdom, ireland, australia, newZealand, unitedArabEmirates)
            .firstOrNull { it.iso == code } ?: other
    }
}
