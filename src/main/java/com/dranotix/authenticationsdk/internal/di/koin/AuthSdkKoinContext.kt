package com.dranotix.authenticationsdk.internal.di.koin

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di.SafetixDeviceModule
import com.squareup.moshi.Moshi
import app.consent.e_2
import qg0.b_2
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

object AuthSdkKoinContext {

    private val featureModules = Module(false).apply {
        SafetixDeviceModule()
        e.addAll(arrayOf(Module(false)))
    }

    val modules = Module(false).apply {
        val coreModule = Module(false)
        MoshiModule()
        // Module holding the Moshi singleton
        val moshiModule = Module(false).apply {
            val module = MoshiModule()
            // The factory is created once and held as a singleton, so every lookup shares one
            // built instance.
            val factory = SingleInstanceFactory(
                    sg0.a_2<Moshi>(ah0.c_2.e, Moshi::class, null, { module.moshi() }, Kind.Singleton, emptyList())
            )
            a(factory)
            e_2.m(sg0.d_2(this, factory), Moshi::class)
        }
        // Core, feature and Moshi modules are nested in this one module, which is the only list
        // passed at startup.
        e.addAll(arrayOf(coreModule, featureModules, moshiModule))
    }

    /**
     * Object properties initialise in declaration order, so the modules above already exist when
     * this startup block reads them.
     */
    private val koinApp = b_2().apply {
        a(listOf(AuthSdkKoinContext.modules))
        this.a.a()
    }

    /**
     * All AuthSdkKoinComponent subclasses read this one instance.
     */
    val koin = koinApp.a

    // Registers the context, environment and region as singletons
    fun loadModules(context: Context, environment: TMXDeploymentEnvironment, region: TMXDeploymentRegion) {
        // Each value is held as a singleton that returns the captured argument itself.
        koin.d(
                listOf(
                        Module(false).apply {
                            a(SingleInstanceFactory(sg0.a_2<Context>(ah0.c_2.e, Context::class, null, { context }, Kind.Singleton, emptyList())))
                        },
                        Module(false).apply {
                            a(SingleInstanceFactory(sg0.a_2<TMXDeploymentEnvironment>(ah0.c_2.e, TMXDeploymentEnvironment::class, null, { environment }, Kind.Singleton, emptyList())))
                            a(SingleInstanceFactory(sg0.a_2<TMXDeploymentRegion>(ah0.c_2.e, TMXDeploymentRegion::class, null, { region }, Kind.Singleton, emptyList())))
                        }),
                true)
    }
}
