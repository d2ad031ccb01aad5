/*
 * Registers the cookie data layer with Koin: a shared Calendar and CookieManager feed
 * CookieLocalDataSourceImpl, which in turn feeds CookieRepositoryImpl.
 */
package com.dranotix.cookie.di

import android.webkit.CookieManager
import com.dranotix.cookie.CookieRepository
import com.dranotix.cookie.CookieRepositoryImpl
import com.dranotix.cookie.datasource.CookieLocalDataSource
import com.dranotix.cookie.datasource.CookieLocalDataSourceImpl
import java.util.Calendar
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

val cookieDataModule: Module = module {
    // Calendar.getInstance() runs once, so every data source shares one Calendar whose time is
    // fixed at first resolution unless something changes it.
    single { provideCalendar() }
    factory { provideCookieLocalDataSource(this) }
    factory { provideCookieRepository(this) }
    single { provideCookieManager() }
}

private fun provideCalendar(): Calendar = Calendar.getInstance()

private fun provideCookieManager(): CookieManager = CookieManager.getInstance()

/**
 * androidContext() fails unless Koin was started with an Android context.
 */
private fun provideCookieLocalDataSource(scope: Scope): CookieLocalDataSource = CookieLocalDataSourceImpl(
    scope.androidContext(),
    scope.get<CookieManager>(),
    scope.get<Calendar>()
)

/**
 * The second dependency's type is inferred from the CookieRepositoryImpl constructor.
 */
private fun provideCookieRepository(scope: Scope): CookieRepository = CookieRepositoryImpl(
    scope.get<CookieLocalDataSource>(),
    scope.get()
)
