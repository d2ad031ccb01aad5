package com.dranotix.prepurchase.util

import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.utils.extractSecondToLastPath

/**
 * The venue ids the pre-purchase screens open a venue page with: its id in the host ticketing
 * system (the legacy id) and its code, the path segment before the id in the venue's URL. Written
 * for this build from the fragments that read them.
 */
internal val DiscoveryVenue.venueSystemID: String?
    get() = legacyID

internal val DiscoveryVenue.venueCodeString: String?
    get() = venueURL?.extractSecondToLastPath()
