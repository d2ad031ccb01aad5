package com.dranotix.tickets.newarchitecture.promomodules.network.service

import com.google.gson.GsonBuilder
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.network.deserializer.PromoModuleEntityDeserializer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitInstance {

    /**
     * Creates a Retrofit-backed [PromoApiService] for the given base URL.
     *
     * @param baseUrl Base URL only (used by Retrofit).
     * @return Configured [PromoApiService] instance.
     */
    fun create(baseUrl: String): PromoApiService {
        // Gson then uses this deserializer for every PromoModuleEntity, including the ones inside
        // PromoResponse.promoModules.
        val gson = GsonBuilder()
            .registerTypeAdapter(PromoModuleEntity::class.java, PromoModuleEntityDeserializer())
            .create()

        // Retrofit throws unless the base URL ends in "/". An absolute @Url replaces it.
        return Retrofit.Builder()
            .baseUrl(baseUrl) // base only, full path comes from @Url
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(PromoApiService::class.java)
    }

}
