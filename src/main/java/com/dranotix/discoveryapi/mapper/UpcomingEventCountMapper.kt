/*
 * Copies an UpcomingEventsResponse into CountryEventCount field by field, one named argument per
 * country plus the total, with a short-circuit for a null response.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.CountryEventCount
import com.dranotix.discoveryapi.models.UpcomingEventsResponse

/**
 * Copies the per-country upcoming event counts; no counts gives all zeros. Written for this build
 * from its caller, AttractionMapper.
 */
class UpcomingEventCountMapper {

    fun mapFromUpcomingEventResponse(response: UpcomingEventsResponse?): CountryEventCount {
        // A null response uses the no-argument constructor, so every count takes
        // CountryEventCount's own defaults.
        if (response == null) return CountryEventCount()
        // 21 country counts plus total are passed by name. A country added to both classes must
        // also be added here, or its count silently keeps the default.
        return CountryEventCount(
            usEventCount = response.usEventCount,
            ukEventCount = response.ukEventCount,
            caEventCount = response.caEventCount,
            ieEventCount = response.ieEventCount,
            auEventCount = response.auEventCount,
            nzEventCount = response.nzEventCount,
            mxEventCount = response.mxEventCount,
            beEventCount = response.beEventCount,
            czEventCount = response.czEventCount,
            dkEventCount = response.dkEventCount,
            deEventCount = response.deEventCount,
            esEventCount = response.esEventCount,
            nlEventCount = response.nlEventCount,
            noEventCount = response.noEventCount,
            atEventCount = response.atEventCount,
            plEventCount = response.plEventCount,
            zaEventCount = response.zaEventCount,
            fiEventCount = response.fiEventCount,
            seEventCount = response.seEventCount,
            chEventCount = response.chEventCount,
            aeEventCount = response.aeEventCount,
            total = response.total
        )
    }
}
