/*
 * Turns a service response carrying a discovery event into a DiscoveryEventDetailsData, or null
 * when the call failed or brought no body. mapResponse reads the top-level fields directly and
 * passes the references to a LegacyHostIdMapper. It passes the first venue's box office to the
 * injected BoxOfficeInfoDataMapper and converts the price range and image lists with the two
 * static helpers. A missing embedded block, venue list, dates or start leaves the matching fields
 * null instead of failing.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse;
import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse;
import com.dranotix.discoveryapi.PriceRangeResponse;
import com.dranotix.discoveryapi.models.DiscoveryImageResponse;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;
import com.dranotix.voltron.datamodel.event.PriceRangeData;
import com.dranotix.voltron.internal.DataMapper;

import java.util.ArrayList;
import java.util.List;

import oh0.ServiceResponse;

/**
 * Maps a discovery event response to DiscoveryEventDetailsData: the first venue gives the venue
 * name and box office, the references the legacy id (LegacyHostIdMapper). An unsuccessful
 * response or a missing body gives null. Written for this build for the Discovery unit.
 */
public class EventDetailsDataMapper extends DataMapper<ServiceResponse<DiscoveryEventDetailsResponse>, DiscoveryEventDetailsData> {

    /**
     * Injected so MapperProvider can share one instance, while the legacy id mapper below is made
     * once per event mapper.
     */
    private final BoxOfficeInfoDataMapper boxOfficeInfoDataMapper;
    private final LegacyHostIdMapper legacyHostIdMapper = new LegacyHostIdMapper();

    public EventDetailsDataMapper(BoxOfficeInfoDataMapper boxOfficeInfoDataMapper) {
        this.boxOfficeInfoDataMapper = boxOfficeInfoDataMapper;
    }

    @Override
    public DiscoveryEventDetailsData mapResponse(ServiceResponse<DiscoveryEventDetailsResponse> response) {
        // Checked in this order so the source and body are only read on a non-null response; a
        // failed call gives null even when it carries a body.
        if (response == null || !response.source.successful || response.body == null) {
            return null;
        }
        DiscoveryEventDetailsResponse event = response.body;
        DiscoveryVenueDetailsResponse venue = null;
        // With no embedded block, no venue list or an empty one, venue stays null, and so do the
        // venue name and box office passed below.
        if (event.getEmbedded() != null && event.getEmbedded().getVenues() != null
                && !event.getEmbedded().getVenues().isEmpty()) {
            venue = event.getEmbedded().getVenues().get(0);
        }
        String startDateTime = null;
        String startLocalDate = null;
        if (event.getDates() != null && event.getDates().getStart() != null) {
            startDateTime = event.getDates().getStart().getDateTime();
            startLocalDate = event.getDates().getStart().getLocalDate();
        }
        return new DiscoveryEventDetailsData(
                event.getId(),
                event.getName(),
                event.getType(),
                event.getUrl(),
                event.getLocale(),
                legacyHostIdMapper.mapSerializedResponse(event.getReferences()),
                startDateTime,
                startLocalDate,
                venue == null ? null : venue.getName(),
                venue == null ? null : boxOfficeInfoDataMapper.mapSerializedResponse(venue.getBoxOfficeInfo()),
                mapPriceRanges(event.getPriceRanges()),
                mapImages(event.getImages()));
    }

    private static List<PriceRangeData> mapPriceRanges(List<PriceRangeResponse> priceRanges) {
        // Null stays null, so callers can tell a missing price range list from an empty one.
        if (priceRanges == null) {
            return null;
        }
        List<PriceRangeData> result = new ArrayList<>();
        for (PriceRangeResponse range : priceRanges) {
            result.add(new PriceRangeData(range.getType(), range.getMin(), range.getMax(), range.getCurrency()));
        }
        return result;
    }

    private static List<DiscoveryImageData> mapImages(List<DiscoveryImageResponse> images) {
        // Follows the same null rule as mapPriceRanges, mapping each image in the response's
        // order.
        if (images == null) {
            return null;
        }
        List<DiscoveryImageData> result = new ArrayList<>();
        for (DiscoveryImageResponse image : images) {
            result.add(new DiscoveryImageData(image.getUrl(), image.getWidth(), image.getHeight(),
                    image.getRatio(), image.getFallback(), image.getDomainList()));
        }
        return result;
    }
}
