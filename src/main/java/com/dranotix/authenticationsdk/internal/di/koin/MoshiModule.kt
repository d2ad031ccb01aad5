package com.dranotix.authenticationsdk.internal.di.koin

import g10.x_2
import i10.b_2

internal class MoshiModule {

    /**
     * Creates a new instance on every call; the container keeps one singleton.
     */
    fun moshi(): x_2 {
        val builder = x_2.a_2()
        builder.a(b_2())
        return x_2(builder)
    }

}
