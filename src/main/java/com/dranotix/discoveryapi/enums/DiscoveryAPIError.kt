/*
 * Assigns each discovery API failure category a fixed integer code.
 */
package com.dranotix.discoveryapi.enums

enum class DiscoveryAPIError(val code: Int) {
    AttractionDetails(0),
    VenueDetails(1),
    EventDetails(2),
    Cookies(3),
    Login(4),
    Network(5);
}
