/*
 * Stores a device verification token as MFA cookies for one market domain by delegating to
 * CookieRepository; the dispatcher is only forwarded to the SuspendUseCase base.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.usecase.SuspendUseCase
import com.dranotix.purchase.internal.util.Resource
import kotlinx.coroutines.CoroutineDispatcher

internal class SaveMFACookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveMFACookieParams, Unit>(
    coroutineDispatcher
) {

    override suspend fun execute(parameter: SaveMFACookieParams): Resource<Unit> {

        // Unlike the checkout cookie case, there is no market branching; the token is passed as
        // given, even if empty.
        cookieRepository.saveMFACookies(
            parameter.tmMarketDomain, parameter.deviceVerificationToken
        )
        // Success is returned whenever saveMFACookies returns without throwing.
        return Resource.Success(Unit)
    }
}
