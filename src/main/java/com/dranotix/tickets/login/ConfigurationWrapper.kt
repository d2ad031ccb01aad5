package com.dranotix.tickets.login

import android.content.Context
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import retrofit2.Retrofit

/*
 * ConfigurationWrapper class that handles the logic of Login session Retrofit configuration with sessionData
 */
class ConfigurationWrapper(private val configManager: ConfigManager) {

    /*
     * Method to decide which type of retrofit with session interceptor to be used.
     *
     * @param context
     * @param sessionData
     * @return Retrofit
     */
    internal fun getRetrofit(context: Context, sessionData: SessionInterceptor.Data): Retrofit =
        if (configManager.isSportXR)
            /**
             * SportXR sessions use their own Retrofit builder and every other configuration uses
             * the standard one. configManager is checked again on each call.
             */
            RetrofitObject.buildSportXRSessionRetrofit(context, sessionData)
        else
            RetrofitObject.buildSessionRetrofit(context, sessionData)
}
