package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.external.TMAuthToken

/** Reads the member's access token of one backend for the older parts of the SDK. */
internal interface TokenGetter {
    fun getToken(clientType: AuthSource): String
    fun getTMAuthToken(clientType: AuthSource): TMAuthToken?
}
