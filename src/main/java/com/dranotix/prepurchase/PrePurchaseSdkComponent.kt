/*
 * Points KoinComponent lookups at the SDK's private container and registers a context's
 * application context there.
 */
package com.dranotix.prepurchase

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface PrePurchaseSdkComponent : KoinComponent {
    override fun getKoin(): Koin = PrePurchaseDI.koinApplication.koin

    fun setContext(context: Context) {
        PrePurchaseDI.koinApplication.androidContext(context.applicationContext)
    }
}
