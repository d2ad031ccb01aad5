/*
 * Optionally enables third-party cookies on a given WebView, then fetches Google cookies for the
 * market domain, and returns success once both calls finish without throwing.
 */
package com.dranotix.thirdparty

import com.dranotix.cookie.CookieRepository
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetThirdPartyCookiesUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<ThirdPartyCookieParams, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameter: ThirdPartyCookieParams): Resource<Unit> {
        // A null WebView skips the enabling step, but the fetch still runs.
        parameter.webView?.let { cookieRepository.enableThirdPartyCookies(it) }
        cookieRepository.getGoogleCookies(parameter.tmMarketDomain)
        return Resource.Success(Unit)
    }

}
