/*
 * Collects options for an MFA intent and asks the SDK singleton's TMAuthentication to create it.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class MFAIntentBuilder(
    private val activity: Activity,
    private val memberId: String
) {
    private var smartQueue: Boolean = false
    /**
     * Defaults to an empty map when additionalProperties is never called.
     */
    private var additionalProperties: Map<String, String> = emptyMap()

    internal fun smartQueue(smartQueue: Boolean): MFAIntentBuilder {
        this.smartQueue = smartQueue
        return this
    }

    internal fun additionalProperties(properties: Map<String, String>): MFAIntentBuilder {
        additionalProperties = properties
        return this
    }

    /**
     * Returns null when the singleton has no TMAuthentication, so callers must handle a missing
     * intent.
     */
    internal fun build(): Intent? {
        val tmAuthentication: TMAuthentication? = TicketsSDKSingleton.getTMAuthentication()
        return tmAuthentication?.getMFAIntent(activity, memberId, smartQueue, additionalProperties)
    }
}
