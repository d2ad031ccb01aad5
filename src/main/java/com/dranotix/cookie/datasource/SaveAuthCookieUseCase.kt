/*
 * Saves the access-token cookies for a market domain through CookieRepository as a suspend use
 * case, then reports success.
 */
package com.dranotix.cookie.datasource

import com.dranotix.cookie.CookieRepository
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher is only passed on to SuspendUseCase; this class never uses it directly.
 */
class SaveAuthCookieUseCase constructor(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveAuthCookieParams, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameter: SaveAuthCookieParams): Resource<Unit> {

        cookieRepository.saveAccessTokenCookies(
            parameter.tmMarketDomain,
            parameter.accessToken,
            parameter.hmacID,
            parameter.language
        )

        // Success is returned whatever happens; an exception thrown by the save is not caught
        // here.
        return Resource.Success(Unit)
    }
}
