/*
 * Subclasses resolve their dependencies through the SDK's own Koin container, not Koin's global
 * context.
 */
package com.dranotix.authenticationsdk.internal.di.koin

import org.koin.core.component.KoinComponent

abstract class AuthSdkKoinComponent : KoinComponent {
     override fun getKoin(): org.koin.core.Koin {
        return AuthSdkKoinContext.koin
     }
}
