/*
 * Lets implementing classes resolve dependencies from the private MarketPlaceDI container and
 * gives that container an Android context.
 */
package com.dranotix.purchase.internal

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

internal interface MarketPlaceSdkComponent: KoinComponent {
    override fun getKoin(): Koin {
        return MarketPlaceDI.koinApplication.koin
    }

    /**
     * Stores the application context, not the given one, so the container never holds an Activity.
     */
    fun setContext(context: Context) {
        MarketPlaceDI.koinApplication.androidContext(context.applicationContext)
    }
}
