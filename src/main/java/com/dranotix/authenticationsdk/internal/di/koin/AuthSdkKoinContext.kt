package com.dranotix.authenticationsdk.internal.di.koin

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di.SafetixDeviceModule
import g10.x_2
import app.consent.e_2
import qg0.b_2
import sg0.c_2
import ug0.f_2
import wg0.a_2

object AuthSdkKoinContext {

    private val featureModules = a_2(false).apply {
        SafetixDeviceModule()
        e.addAll(arrayOf(a_2(false)))
    }

    val modules = a_2(false).apply {
        val coreModule = a_2(false)
        MoshiModule()
        // Module holding the Moshi singleton
        val moshiModule = a_2(false).apply {
            val module = MoshiModule()
            // The factory is created once and held as a singleton, so every lookup shares one
            // built instance.
            val factory = f_2(
                    sg0.a_2<x_2>(ah0.c_2.e, x_2::class, null, { module.moshi() }, c_2.Singleton, emptyList())
            )
            a(factory)
            e_2.m(sg0.d_2(this, factory), x_2::class)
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
                        a_2(false).apply {
                            a(f_2(sg0.a_2<Context>(ah0.c_2.e, Context::class, null, { context }, c_2.Singleton, emptyList())))
                        },
                        a_2(false).apply {
                            a(f_2(sg0.a_2<TMXDeploymentEnvironment>(ah0.c_2.e, TMXDeploymentEnvironment::class, null, { environment }, c_2.Singleton, emptyList())))
                            a(f_2(sg0.a_2<TMXDeploymentRegion>(ah0.c_2.e, TMXDeploymentRegion::class, null, { region }, c_2.Singleton, emptyList())))
                        }),
                true)
    }
}
