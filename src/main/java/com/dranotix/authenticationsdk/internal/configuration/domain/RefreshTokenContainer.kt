/*
 * Mutable holder so the refresh token wrapper can be assigned after the objects that share it are
 * built.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper

internal class RefreshTokenContainer(
    var refreshTokenWrapper: RefreshTokenWrapper? = null
)
