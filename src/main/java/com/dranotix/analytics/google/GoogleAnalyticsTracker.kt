/*
 * Builds a GoogleAnalyticsQuery from a GoogleAnalyticsConfiguration and sends it in the
 * background. trackData starts from a builder with a default app version and copies each filled-in
 * configuration field onto it. It adds an optional single product, converts the query to a map,
 * appends three app identifiers and launches the request on an IO coroutine. The result is
 * reported through onSuccess, with the sent map, or through onFail, and both callbacks run on the
 * IO dispatcher rather than the caller's thread.
 */
package com.dranotix.analytics.google

import com.dranotix.voltron.datamodel.query.GoogleAnalyticsQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class GoogleAnalyticsTracker {
    private val googleAnalyticsNetworkService = GoogleAnalyticsNetworkService.getInstance()
    /**
     * SupervisorJob keeps one failed request from cancelling the scope, so later calls can still
     * launch.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun trackData(configuration: GoogleAnalyticsConfiguration, onSuccess: (queryMap: MutableMap<String, String>) -> Unit, onFail: () -> Unit) {
        // When clientAppVersion is non-blank, it is passed to setAppVersion again further down.
        val queryBuilder = GoogleAnalyticsQuery.builder().setAppVersion("1.0.2")

        // Blank text such as "  " is skipped the same as null for each string field below.
        if (!configuration.artistName.isNullOrBlank()) {
            queryBuilder.setArtistName(configuration.artistName)
        }

        if (!configuration.venueName.isNullOrBlank()) {
            queryBuilder.setVenueName(configuration.venueName)
        }

        if (!configuration.productAction.isNullOrBlank()) {
            queryBuilder.setProductAction(configuration.productAction)
        }

        if (!configuration.venueId.isNullOrBlank()) {
            queryBuilder.setVenueIdentifier(configuration.venueId)
        }

        if (!configuration.artistId.isNullOrBlank()) {
            queryBuilder.setArtistIdentifier(configuration.artistId)
        }

        if (!configuration.eventId.isNullOrBlank()) {
            queryBuilder.setEventID(configuration.eventId)
        }

        if (!configuration.eventDate.isNullOrBlank()) {
            queryBuilder.setStartDate(configuration.eventDate)
        }

        // screenName is an object, so only a null check applies, and its value is what gets sent.
        if (configuration.screenName != null) {
            queryBuilder.setScreenName(configuration.screenName.value)
        }

        if (!configuration.clientAppVersion.isNullOrBlank()) {
            queryBuilder.setAppVersion(configuration.clientAppVersion)
        }

        if (!configuration.transactionId.isNullOrBlank()) {
            queryBuilder.setTransactionID(configuration.transactionId)
        }

        // A revenue of 0.0 is still sent, and only null is skipped.
        if(configuration.transactionRevenue != null){
            queryBuilder.setTransactionRevenue(configuration.transactionRevenue)
        }

        // The product's fields are copied without checks. The currency code comes from the
        // product, so it is only set when a product exists, and the list holds exactly one entry.
        if(configuration.product != null) {
            val product = GoogleAnalyticsQuery.Product.builder()
                .setProductName(configuration.product.productName)
                .setProductID(configuration.product.productId)
                .setQuantity(configuration.product.productQuantity)
                .setFees(configuration.product.productFeeTotal)
                .setTicketType(configuration.product.ticketType)
                .setUnitPrice(configuration.product.productBasePrice)
                .setMajorCategory(configuration.product.majorCategory)
                .build()

            queryBuilder.setCurrencyCode(configuration.product.productCurrency)

            queryBuilder.setProducts(listOf<GoogleAnalyticsQuery.Product?>(product))
        }

        val queryMap = queryBuilder.build().queryMap()

        // These keys are written after build(), so they replace any same-named builder entries,
        // and unlike the fields above they are not checked for null or blank.
        queryMap["aiid"] = configuration.clientAppID
        queryMap["aid"] = configuration.sdkAppID
        queryMap["an"] = configuration.clientAppName

        // trackData returns before the network call finishes.
        coroutineScope.launch {
            val result = googleAnalyticsNetworkService.trackData(queryMap)
            // A null result, which happens when there is no API instance, and an unsuccessful
            // response both lead to onFail.
            if (result?.hasSucceeded() == true) {
                onSuccess(queryMap)
            } else {
                onFail()
            }
        }
    }
}
