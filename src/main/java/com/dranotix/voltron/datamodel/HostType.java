package com.dranotix.voltron.datamodel;

/**
 * The ticketing host an SDK instance talks to. Written for this build from its readers.
 */
public enum HostType {
    US,
    UK
}
