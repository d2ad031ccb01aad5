/*
 * Turns the environment, app name and locale in PSDKInfo into a base URL ending in a slash and a
 * relative path, without a leading slash, for the promo JSON file.
 */
package com.dranotix.tickets.newarchitecture.promomodules.network.utils

import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo
import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo.Environment.PREPROD
import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo.Environment.PROD
import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo.Environment.STAGING

internal class PromosUrlBuilder(
    private val psdkInfo: PSDKInfo
) {
    fun buildBaseUrl(): String {
        // Any environment other than the three listed throws IllegalArgumentException.
        return when (psdkInfo.environment) {
            PROD -> "https://app.promos.example/tmx-prod/v1/"
            PREPROD -> "https://app.promos.example/tmx-preprod/v1/"
            STAGING -> "https://api-test.promos.example/tmx-prod/v1/"
            else -> throw IllegalArgumentException("Invalid environment")
        }
    }

    /**
     * Example: appName "Tickets" and locale "en-US" give
     * modules/promo/promo_tickets_android_en-us.json; only lowercasing is applied.
     */
    fun buildPromoUrl(): String =
        "modules/promo/promo_${psdkInfo.appName.lowercase()}_android_${psdkInfo.locale.lowercase()}.json"
}
