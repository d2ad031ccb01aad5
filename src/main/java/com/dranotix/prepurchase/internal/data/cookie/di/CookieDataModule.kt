/*
 * Koin module for the cookie layer: Calendar and CookieManager are single instances, while the
 * data source and repository are built anew on each request, taking their constructor arguments
 * through get().
 */
package com.dranotix.prepurchase.internal.data.cookie.di

import android.webkit.CookieManager
import com.dranotix.prepurchase.internal.data.cookie.CookieRepository
import com.dranotix.prepurchase.internal.data.cookie.CookieRepositoryImpl
import com.dranotix.prepurchase.internal.data.cookie.datasource.CookieLocalDataSource
import com.dranotix.prepurchase.internal.data.cookie.datasource.CookieLocalDataSourceImpl
import java.util.Calendar
import org.koin.dsl.module

internal val cookieDataModule = module {
    single { Calendar.getInstance() }
    factory<CookieLocalDataSource> { CookieLocalDataSourceImpl(get(), get()) }
    factory<CookieRepository> { CookieRepositoryImpl(get(), get()) }
    single { CookieManager.getInstance() }
}
