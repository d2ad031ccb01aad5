/*
 * Registers the cookie layer with Koin: one shared Calendar and CookieManager, plus a new data
 * source and repository built from them on each request.
 */
package com.dranotix.purchase.internal.data.cookie.di

import android.webkit.CookieManager
import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.data.cookie.CookieRepositoryImpl
import com.dranotix.purchase.internal.data.cookie.datasource.CookieLocalDataSource
import com.dranotix.purchase.internal.data.cookie.datasource.CookieLocalDataSourceImpl
import java.util.Calendar
import org.koin.dsl.module

val cookieDataModule = module {
    // As a single, this Calendar keeps the time it was first created at, which becomes the base
    // every cookie expiry counts from.
    single { Calendar.getInstance() }
    // A factory, so each injection gets a fresh data source wired to the shared CookieManager and
    // Calendar.
    factory<CookieLocalDataSource> {
        CookieLocalDataSourceImpl(
            cookieManager = get(),
            calendar = get()
        )
    }
    factory<CookieRepository> {
        CookieRepositoryImpl(
            get(),
            get()
        )
    }

    single<CookieManager> {
        CookieManager.getInstance()
    }
}
