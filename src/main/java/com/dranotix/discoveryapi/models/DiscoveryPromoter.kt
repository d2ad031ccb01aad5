package com.dranotix.discoveryapi.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The promoter of an event (DiscoveryEvent.promoter).
 */
@Parcelize
data class DiscoveryPromoter(
    val promoterId: String? = null,
    val name: String? = null,
    val description: String? = null
) : Parcelable
