/*
 * Maps a legacy login backend name to the authentication SDK's AuthSource. A HOST backend maps to
 * SPORTXR instead when the caller reports a SportXR login.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.login.TMLoginApi

internal fun TMLoginApi.BackendName.toClientType(isLoggedInToSportXR: Boolean): AuthSource {
    return when (this) {
        TMLoginApi.BackendName.ARCHTICS -> AuthSource.ARCHTICS
        TMLoginApi.BackendName.HOST -> {
            if (isLoggedInToSportXR) {
                AuthSource.SPORTXR
            } else {
                AuthSource.HOST
            }
        }

        TMLoginApi.BackendName.SPORTXR -> AuthSource.SPORTXR
        TMLoginApi.BackendName.MICROFLEX -> AuthSource.MFX
    }
}
