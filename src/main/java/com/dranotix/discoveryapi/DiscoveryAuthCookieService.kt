/*
 * Forwards the given auth cookie parameters to SaveAuthCookieUseCase and returns its Resource
 * result unchanged, with no checks or state of its own.
 */
package com.dranotix.discoveryapi

import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.cookie.datasource.SaveAuthCookieUseCase
import com.dranotix.discoveryapi.usecase.Resource

 class DiscoveryAuthCookieService(
    private val cookieUseCase: SaveAuthCookieUseCase
) {
    suspend fun postAuthCookie(parameter: SaveAuthCookieParams): Resource<Unit> {
        return cookieUseCase.invoke(parameter)
    }
}
