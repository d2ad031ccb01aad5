package com.dranotix.authenticationsdk.internal.di.koin

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di.SafetixDeviceModule
import com.squareup.moshi.Moshi
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module

object AuthSdkKoinContext {

    private val featureModules = module {
        includes(SafetixDeviceModule().module)
    }

    val modules: Module = module {
        val coreModule = module { }
        // Module holding the Moshi singleton
        val moshiModule = module {
            val moshiProvider = MoshiModule()
            // The factory is created once and held as a singleton, so every lookup shares one
            // built instance.
            single<Moshi> { moshiProvider.moshi() }
        }
        // Core, feature and Moshi modules are nested in this one module, which is the only list
        // passed at startup.
        includes(coreModule, featureModules, moshiModule)
    }

    /**
     * Object properties initialise in declaration order, so the modules above already exist when
     * this startup block reads them. The SDK keeps its own container, apart from the app's.
     */
    private val koinApp = koinApplication {
        modules(listOf(AuthSdkKoinContext.modules))
        createEagerInstances()
    }

    /**
     * All AuthSdkKoinComponent subclasses read this one instance.
     */
    val koin = koinApp.koin

    // Registers the context, environment and region as singletons
    fun loadModules(context: Context, environment: TMXDeploymentEnvironment, region: TMXDeploymentRegion) {
        // Each value is held as a singleton that returns the captured argument itself.
        koin.loadModules(
                listOf(
                        module {
                            single<Context> { context }
                        },
                        module {
                            single<TMXDeploymentEnvironment> { environment }
                            single<TMXDeploymentRegion> { region }
                        }),
                allowOverride = true)
    }
}
