package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.thirdparty.GetThirdPartyCookiesUseCase
import com.dranotix.thirdparty.ThirdPartyCookieParams

/**
 * Starts the third-party cookie set-up (Google cookies of the market, and third-party cookies on a
 * given WebView). Written from its callers (the pre-purchase view models) for this build.
 */
class DiscoveryThirdPartyService(
    private val getThirdPartyCookiesUseCase: GetThirdPartyCookiesUseCase
) {
    suspend fun startThirdParty(params: ThirdPartyCookieParams): Resource<Unit> =
        getThirdPartyCookiesUseCase.invoke(params)
}
