/*
 * Checks the country lookups against a real CountrySelectorRepositoryImpl built from DeviceCountry
 * and SupportedCountriesSource, with expected values taken from that same source's entries. The
 * region use case maps a two-letter region to a supported country. The two number use cases read a
 * leading "+" calling code: one picks the country and the other strips the code off.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale.DeviceCountry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The phone entry's country: from the device region, and from a stored number's calling code. */
class CountrySelectorTest {

    private val countries = SupportedCountriesSource()
    private val repository = CountrySelectorRepositoryImpl(DeviceCountry(), countries)

    @Test
    fun deviceRegionPicksTheCountryAndUnknownRegionsGetOther() {
        val byRegion = GetCountryCodeByCurrentPhoneRegionUseCase(repository)
        assertEquals(countries.canada, byRegion("CA"))
        // The device reports the United Kingdom by its ISO code.
        assertEquals(countries.unitedKingdom, byRegion("GB"))
        // An unsupported region still yields a country, countries.other, whereas an unsupported
        // calling code below yields null.
        assertEquals(countries.other, byRegion("FR"))
    }

    @Test
    fun callingCodeIsReadFromTheNumberAndTakenOffIt() {
        val byNumber = GetCountryCodeByPhoneNumberUseCase(repository)
        val local = GetPhoneNumberWithoutCountryCode(repository)

        // The code +44 runs straight into the local digits with no separator, yet it must still be
        // split off.
        assertEquals(countries.unitedKingdom, byNumber("+447700900123"))
        assertEquals("7700900123", local("+447700900123"))
        assertEquals(countries.mexico, byNumber("+52 55 1234 5678"))
        // The space after the calling code is dropped, while the spaces inside the local number
        // stay.
        assertEquals("55 1234 5678", local("+52 55 1234 5678"))
        // No "+" or no supported code: no country, and the number stays as entered.
        assertNull(byNumber("5551234567"))
        assertNull(byNumber("+33612345678"))
        assertEquals("+33612345678", local("+33612345678"))
    }
}
