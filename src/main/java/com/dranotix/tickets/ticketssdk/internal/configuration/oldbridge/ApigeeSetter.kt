/*
 * Declares the hook that hands an Apigee configuration, a client name and a consumer key to a
 * receiver.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMApigeeConfig

interface ApigeeSetter {
    class ApigeeConfigurationData(val configuration: TMApigeeConfig, val clientName: String, val consumerKey: String)
    fun setConfiguration(apigeeConfigurationData: ApigeeConfigurationData)
}
