/*
 * Immutable holder of one discovery event's details, filled once through its constructor and read
 * through accessors named after its fields. EventDetailsDataMapper builds it from a discovery
 * event response. The venue name and box office come from the response's first venue, and the
 * start fields from its start dates. Those fields and both lists are null when the response lacks
 * that part. Lists are kept as passed, not copied, so changing a list handed in or read back
 * changes this object too.
 */
package com.dranotix.voltron.datamodel.event;

import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;

import java.util.List;

/**
 * An event as the Voltron discovery unit gives it (Discovery.getEventDetails). Written for this
 * build from its callers and the discovery event response it is mapped from.
 */
public final class DiscoveryEventDetailsData {

    private final String id;
    private final String name;
    private final String type;
    private final String url;
    private final String locale;
    private final String legacyId;
    /**
     * The response's start dateTime string, kept unparsed; null when the response has no dates or
     * no start.
     */
    private final String startDateTime;
    /**
     * The start's local date string, null in the same cases as startDateTime.
     */
    private final String startLocalDate;
    /**
     * Null when the response lists no venue, like boxOfficeInfo; both are read from the first
     * venue only.
     */
    private final String venueName;
    private final DiscoveryVenueDetailsData.BoxOfficeInfoData boxOfficeInfo;
    /**
     * Null, not empty, when the response has no price ranges; otherwise one entry per response
     * range, in the response's order.
     */
    private final List<PriceRangeData> priceRanges;
    private final List<DiscoveryImageData> images;

    public DiscoveryEventDetailsData(String id, String name, String type, String url, String locale,
                                     String legacyId, String startDateTime, String startLocalDate,
                                     String venueName,
                                     DiscoveryVenueDetailsData.BoxOfficeInfoData boxOfficeInfo,
                                     List<PriceRangeData> priceRanges,
                                     List<DiscoveryImageData> images) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.url = url;
        this.locale = locale;
        this.legacyId = legacyId;
        this.startDateTime = startDateTime;
        this.startLocalDate = startLocalDate;
        this.venueName = venueName;
        this.boxOfficeInfo = boxOfficeInfo;
        this.priceRanges = priceRanges;
        this.images = images;
    }

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String type() {
        return type;
    }

    public String url() {
        return url;
    }

    public String locale() {
        return locale;
    }

    /**
     * The event's id in the legacy system of the current host type.
     */
    public String legacyId() {
        return legacyId;
    }

    public String startDateTime() {
        return startDateTime;
    }

    public String startLocalDate() {
        return startLocalDate;
    }

    public String venueName() {
        return venueName;
    }

    public DiscoveryVenueDetailsData.BoxOfficeInfoData boxOfficeInfo() {
        return boxOfficeInfo;
    }

    public List<PriceRangeData> priceRanges() {
        return priceRanges;
    }

    public List<DiscoveryImageData> images() {
        return images;
    }
}
