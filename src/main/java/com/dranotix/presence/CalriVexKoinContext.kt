package com.dranotix.presence

import android.content.Context
import com.dranotix.presence.signing.di.SigningModule
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.module

/**
 * Holder for the isolated Koin application used by the secure entry feature.
 */
object CalriVexKoinContext {

    // Feature-specific module that pulls in the signing bindings.
    private val featureModules = module {
        // SigningModule().module is the module that the Koin KSP processor generates for the
        // annotated SigningModule class.
        includes(SigningModule().module)
    }

    /**
     * Koin modules loaded into the secure entry Koin application.
     */
    val modules: List<Module> = listOf(
            appModule,
            featureModules
    )

    // Internal Koin application holder.
    private val koinApp: KoinApplication = koinApplication {
        // koinApplication creates an isolated application that is not registered globally, so
        // these definitions stay separate from any Koin context the host app starts.
        modules(modules)
    }

    /**
     * Shared Koin instance. Use this to resolve dependencies outside of Koin-managed classes
     * (e.g., providers that are instantiated directly).
     */
    val koin: Koin = koinApp.koin

    // Registers the given context as a singleton, overriding any earlier definition.
    fun loadModules(context: Context) {
        koin.loadModules(listOf(module { single<Context> { context } }), true)
    }
}
