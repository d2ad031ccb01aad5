/*
 * Suspending token refresh for a configuration that returns a possibly null AuthToken for each
 * AuthSource key in its result.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig

internal interface RefreshTokenWrapper {
    suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken?>
}
