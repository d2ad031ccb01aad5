/*
 * Suspending logout for a given configuration, reporting its outcome as a Boolean.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.TMApigeeConfig

internal interface LogoutWrapper {
    suspend fun logout(configuration: TMApigeeConfig): Boolean
}
