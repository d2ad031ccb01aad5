package com.dranotix.voltron.datamodel;

/**
 * The host type of the current Discovery unit, set when the unit is made from its market
 * ("ticketmaster-uk" gives UK, any other US). Written for this build from its readers.
 */
public final class HostTypeData {

    public static volatile HostType hostType;

    private HostTypeData() {
    }
}
