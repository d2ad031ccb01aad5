package com.dranotix.authenticationsdk.internal.di.koin

import rg0.a_2

internal abstract class AuthSdkKoinComponent : a_2 {
     /**
      * Every subclass resolves dependencies from the container shared in AuthSdkKoinContext.
      */
     override fun getKoin(): qg0.a_2 {
        return AuthSdkKoinContext.koin
     }
}
