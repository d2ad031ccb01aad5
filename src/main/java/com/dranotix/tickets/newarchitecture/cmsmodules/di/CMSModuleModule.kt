/*
 * Supplies the two remote data sources as Retrofit service implementations, each created from the
 * Retrofit instance that RetrofitObject builds for the given Context.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.di

import android.content.Context
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.CMSModuleRemoteDataService
import com.dranotix.tickets.newarchitecture.promomodules.network.service.PromoApiService

internal class CMSModuleModule {

    fun provideCMSModuleRemoteDataSource(
        context: Context,
    ): CMSModuleRemoteDataSource {
        // The created CMSModuleRemoteDataService is returned as the data source, so it must extend
        // CMSModuleRemoteDataSource, and Retrofit generates its implementation.
        return RetrofitObject.build(context)
            .create(CMSModuleRemoteDataService::class.java)
    }

    fun providePromotionalDataSource(
        context: Context
    ): CMSPromoModuleRemoteDataSource {
        // In the same way, PromoApiService must extend CMSPromoModuleRemoteDataSource.
        return RetrofitObject.build(context)
            .create(PromoApiService::class.java)
    }
}
