/*
 * Points the Koin lookups of implementing classes at the application in DiscoveryApiDI. Call
 * setContext, which stores only the application context, before resolving anything that needs an
 * Android Context.
 */
package com.dranotix.discoveryapi

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent

interface DiscoveryApiSdkComponent : KoinScopeComponent {

    override fun getKoin(): Koin = DiscoveryApiDI.koinApplication.koin

    override val scope: Scope

    fun setContext(context: Context) {
        DiscoveryApiDI.koinApplication.androidContext(context.applicationContext)
    }

}
