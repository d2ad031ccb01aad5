package com.dranotix.discoveryapi

import android.content.Context
import org.koin.android.ext.koin.androidContext
import app.tasks.Scope
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent

internal interface DiscoveryApiSdkComponent : KoinScopeComponent {

    override val koin: Koin
        get() = DiscoveryApiDI.koinApplication.koin

    override val scope: Scope

    /**
     * Only the application context is handed over, so a passed Activity is never retained by the
     * container.
     */
    fun setContext(context: Context) {
        DiscoveryApiDI.koinApplication.androidContext(context.applicationContext)
    }

}
