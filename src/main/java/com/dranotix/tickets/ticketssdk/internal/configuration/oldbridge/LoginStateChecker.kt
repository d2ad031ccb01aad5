/*
 * Treats the user as logged into host only when the token getter returns a non-blank HOST token.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource

internal class LoginStateChecker(private val tokenGetter: TokenGetter = TokenGetterWithSingleton()) {
    fun isLoggedIntoHost(): Boolean {
        return !tokenGetter.getToken(AuthSource.HOST).isBlank()
    }
}
