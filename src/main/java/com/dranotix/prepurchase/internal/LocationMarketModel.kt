/*
 * Holds one location and market record, with every field, including latitude and longitude, kept
 * as a String that defaults to empty.
 */
package com.dranotix.prepurchase.internal

import androidx.annotation.Keep

@Keep
data class LocationMarketModel(val description: String = "",
                               val name: String = "",
                               val dmaId: String = "",
                               val marketId: String = "",
                               val marketName: String = "",
                               val langCode: String = "",
                               val geoHash: String = "",
                               val unit: String = "",
                               val latitude: String = "",
                               val longitude: String = "",
                               val countryCode: String = "")
