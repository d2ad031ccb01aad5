/*
 * Builds a Moshi instance that maps Kotlin classes through reflection, respecting constructor
 * defaults and nullability.
 */
package com.dranotix.authenticationsdk.internal.di.koin

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class MoshiModule {

    fun moshi(): Moshi {
        val builder = Moshi.Builder()
        builder.add(KotlinJsonAdapterFactory())
        return builder.build()
    }

}
