/*
 * Lazily creates each response mapper on the first request and returns that same instance on every
 * later call. Each getter is synchronized on the provider, so two threads asking at once still get
 * one instance.
 */
package com.dranotix.voltron.internal;

import com.dranotix.voltron.internal.datamapper.BoxOfficeInfoDataMapper;
import com.dranotix.voltron.internal.datamapper.EventDetailsDataMapper;
import com.dranotix.voltron.internal.datamapper.LegacyHostIdMapper;

/**
 * Gives each unit its response mappers, each made once on first use. Written for this build from
 * its callers (the units hold one each).
 */
public class MapperProvider {

    private EventDetailsDataMapper eventDetailsDataMapper;
    private BoxOfficeInfoDataMapper boxOfficeInfoDataMapper;
    private LegacyHostIdMapper legacyHostIdMapper;

    public synchronized EventDetailsDataMapper getEventDetailsDataMapper() {
        if (eventDetailsDataMapper == null) {
            // The event mapper is given the provider's own box office mapper, so both getters
            // share that instance. Calling the other synchronized getter here works because the
            // lock is reentrant.
            eventDetailsDataMapper = new EventDetailsDataMapper(getBoxOfficeInfoDataMapper());
        }
        return eventDetailsDataMapper;
    }

    public synchronized BoxOfficeInfoDataMapper getBoxOfficeInfoDataMapper() {
        if (boxOfficeInfoDataMapper == null) {
            boxOfficeInfoDataMapper = new BoxOfficeInfoDataMapper();
        }
        return boxOfficeInfoDataMapper;
    }

    public synchronized LegacyHostIdMapper getLegacyHostIdMapper() {
        if (legacyHostIdMapper == null) {
            legacyHostIdMapper = new LegacyHostIdMapper();
        }
        return legacyHostIdMapper;
    }
}
