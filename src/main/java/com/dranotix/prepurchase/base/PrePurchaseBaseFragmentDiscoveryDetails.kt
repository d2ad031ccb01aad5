/*
 * Loads venue or attraction discovery details, reusing an entity the view model caches under a
 * path-like key.
 */
package com.dranotix.prepurchase.base

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import timber.log.Timber

suspend fun PrePurchaseBaseFragment.fetchDiscoveryDetails() {
    // Venue takes priority: venueKeyPath null and venueID "V1" give "/venue/V1", otherwise the key
    // is "/artist/" plus attractionID.
    val key =
        if (venueID != null) {
            "${venueKeyPath ?: ""}/venue/$venueID"
        } else {
            "/artist/$attractionID"
        }
    val currentAbstractEntity: DiscoveryAbstractEntity? = viewModel.getAbstractEntity(key)

    // Use the cached entity when present, otherwise load attraction or venue data
    if (currentAbstractEntity == null) {
        // With both IDs set, a miss loads attraction data though the key names the venue.
        when {
            !attractionID.isNullOrEmpty() -> {
                viewModel.fetchAttractionData(attractionID ?: "")
            }
            !venueID.isNullOrEmpty() -> {
                viewModel.fetchVenueData(venueID ?: "", venueCode ?: "")
            }
            else -> Timber.e("XXX-PrePurchaseDeepLinkFragment getDiscoveryDetails() called and returned")
        }
    } else {
        viewModel.updateCurrentAbstractEntity(currentAbstractEntity, key)
    }
}
