/*
 * Provides one Glide RequestManager for the whole Koin application, bound to the Context
 * registered through androidContext, which must be set.
 */
package com.dranotix.prepurchase.viewmodel.di

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val glideModule: org.koin.core.module.Module = module {
    single<RequestManager> {
        val context: Context = androidContext()
        Glide.with(context)
    }
}
