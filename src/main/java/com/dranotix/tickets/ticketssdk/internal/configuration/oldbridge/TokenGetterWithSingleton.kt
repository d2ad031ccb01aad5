/*
 * Reads tokens from the authentication client held by TicketsSDKSingleton. Each call is wrapped in
 * runBlocking so plain non-suspending callers can use it, which blocks the calling thread until
 * the call finishes. With no client, getToken returns an empty string and getTMAuthToken returns
 * null.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

import kotlinx.coroutines.runBlocking

import kotlin.coroutines.EmptyCoroutineContext

internal class TokenGetterWithSingleton : TokenGetter {
    override fun getToken(clientType: AuthSource): String {
        return runBlocking(EmptyCoroutineContext) {
            TicketsSDKSingleton.getTMAuthentication()?.getToken(clientType) ?: ""
        }
    }

    override fun getTMAuthToken(clientType: AuthSource): TMAuthToken? {
        return runBlocking(EmptyCoroutineContext) {
            TicketsSDKSingleton.getTMAuthentication()?.getTMAuthToken(clientType)
        }
    }

}
