package com.dranotix.tickets.di

import android.content.Context
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * The tickets SDK's own Koin context. It is isolated from the host app's global Koin (startKoin),
 * so the SDK's definitions never clash with the app's. [koinApp] exists from the first use on;
 * [loadModules] gives it the Android context and the SDK's modules once.
 */
object TicketsSdkKoinContext {

    /** Definitions every part of the SDK reads: the JSON reader of its response bodies. */
    val coreModule: Module = module {
        single {
            Json {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                explicitNulls = false
            }
        }
    }

    /** Modules added by SDK parts before or after [loadModules]; loaded with the core ones. */
    private val extraModules = mutableListOf<Module>()

    @Volatile
    private var loaded = false

    val koinApp: KoinApplication = koinApplication { }

    /** Kotlin callers read it as a property, others call getKoin(): both give the same Koin. */
    val koin: Koin
        @JvmName("koin") get() = koinApp.koin

    @JvmStatic
    fun getKoin(): Koin = koin

    /** Loads the SDK modules into [koinApp] with [context]'s application context; later calls do nothing. */
    @JvmStatic
    @Synchronized
    fun loadModules(context: Context) {
        if (loaded) return
        koinApp.androidContext(context.applicationContext ?: context)
        koinApp.modules(listOf(coreModule) + extraModules)
        loaded = true
    }

    /** Modules already added: adding one again (a second init) changes nothing. */
    private val addedModules = mutableSetOf<Module>()

    /** Adds [modules] to the SDK context (loaded at once when the context is already loaded). */
    @JvmStatic
    @Synchronized
    fun addModules(vararg modules: Module) {
        val fresh = modules.filter { addedModules.add(it) }
        if (loaded) koinApp.modules(fresh) else extraModules += fresh
    }

    val isLoaded: Boolean
        get() = loaded

    /** The definition of the Android context inside the SDK's modules: it gives back the context. */
    @JvmStatic
    fun provideContext(context: Context, scope: Scope, parameters: ParametersHolder): Context = context
}
