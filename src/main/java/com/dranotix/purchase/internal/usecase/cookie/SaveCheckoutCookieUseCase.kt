/*
 * Saves checkout access-token cookies through CookieRepository. It picks the MFX save, which also
 * takes the member id, or the plain save, by checking the market domain.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.usecase.SuspendUseCase
import com.dranotix.purchase.internal.util.Resource
import kotlinx.coroutines.CoroutineDispatcher

internal class SaveCheckoutCookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveCheckoutCookieParams, Unit>(
    coroutineDispatcher
) {

    override suspend fun execute(parameter: SaveCheckoutCookieParams): Resource<Unit> {
        // MFX markets also need the member id in their cookies
        if(parameter.tmMarketDomain.isMFXMarket())
            // memberId may still be the empty default if the caller never set it; it is forwarded
            // as given.
            cookieRepository.saveAccessTokenMFXCookies(parameter.environment,parameter.tmMarketDomain, parameter.accessToken, parameter.memberId)
        else
            cookieRepository.saveAccessTokenCookies(parameter.environment,parameter.tmMarketDomain, parameter.accessToken)
        // execute catches no repository exception and returns Success once either save call
        // returns.
        return Resource.Success(Unit)
    }
}
