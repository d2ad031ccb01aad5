package com.dranotix.tickets.newarchitecture.promomodules.di

import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo
import com.dranotix.tickets.newarchitecture.promomodules.data.PromoModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.promomodules.domain.PromoModuleRepository
import com.dranotix.tickets.newarchitecture.promomodules.network.PromoModulesRemoteImpl
import com.dranotix.tickets.newarchitecture.promomodules.network.service.RetrofitInstance
import com.dranotix.tickets.newarchitecture.promomodules.network.utils.PromosUrlBuilder

/**
 * Wires the promo feed: Retrofit service on the environment's base URL, the remote source with
 * the API key, and the repository that filters by event.
 */
internal class PromosCompositionRoot(private val psdkInfo: PSDKInfo) {

    private val urlBuilder by lazy { PromosUrlBuilder(psdkInfo) }

    private val remote by lazy {
        PromoModulesRemoteImpl(
            RetrofitInstance.create(urlBuilder.buildBaseUrl()),
            urlBuilder,
            psdkInfo.apiKey
        )
    }

    val repository: PromoModuleRepository by lazy { PromoModuleRepositoryImpl(psdkInfo, remote) }
}
