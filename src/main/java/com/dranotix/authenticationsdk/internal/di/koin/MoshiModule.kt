package com.dranotix.authenticationsdk.internal.di.koin

import com.squareup.moshi.JsonAdapter
import i10.b_2

internal class MoshiModule {

    /**
     * Creates a new instance on every call; the container keeps one singleton.
     */
    fun moshi(): JsonAdapter {
        val builder = JsonAdapter.a_2()
        builder.a(b_2())
        return JsonAdapter(builder)
    }

}
