package com.dranotix.discoveryapi.mfx.mapper

import com.dranotix.discoveryapi.mfx.entity.MFXVenueInfoParams
import com.dranotix.discoveryapi.utils.LocaleUtils

/**
 * Query map of the MFX venue-info lookup (api/venue/info): the venue code and system id the
 * caller holds, and the market's locale.
 */
class MFXVenueInfoMapper {
    fun toVenueInfoMap(parameter: MFXVenueInfoParams): Map<String, String?> {
        return mapOf(
            "venueCode" to parameter.venueCode,
            "systemId" to parameter.systemId,
            "locale" to LocaleUtils.getLocale(parameter.market)
        )
    }
}
