package com.allevan.pelvalia

import bx.EventPassRepository
import bridge.CoroutineBridge.requireInstance
import com.allevan.pelvalia.account.AccountAssembly
import com.allevan.pelvalia.account.deletion.AccountDeletionAssembly
import com.allevan.pelvalia.badges.BadgesAssembly
import com.allevan.pelvalia.conditions.ConditionsAssembly
import com.allevan.pelvalia.eventpass.EventPassAssembly
import com.allevan.pelvalia.elvetix.ElvetixAssembly
import com.allevan.pelvalia.logout.LogoutAssembly
import com.allevan.pelvalia.microsite.MicrositeAssembly
import com.allevan.pelvalia.services.ServicesAssembly
import com.allevan.pelvalia.survey.SurveyAssembly
import dx.SessionStore
import ew.PelvaliaService
import app.assembly.AssemblyCallback
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import vv.NetworkStatusMonitor
import wv.AccountSessionService

/**
 * Registers every Pelvalia sub-assembly and the module-wide singletons in configure; onStart then
 * forces the account session, the session store and the Pelvalia service to be created.
 */
class PelvaliaAssembly : AssemblyCallback {
    override fun onStart(c: AppConfig) {
        // onStart only works with a context that is also a ServiceRegistry; any other context
        // throws ClassCastException here.
        val registry = c as ServiceRegistry
        // Resolve these services eagerly at startup
        requireInstance(registry.resolveInstance(AccountSessionService::class, Unit, ArgsBundle()))
        requireInstance(registry.resolveInstance(SessionStore::class, Unit, ArgsBundle()))
        requireInstance(registry.resolveInstance(PelvaliaService::class, Unit, ArgsBundle())) as PelvaliaService
    }

    override fun configure(registry: ServiceRegistry) {
        with(registry) {
            addAssemblies(AccountAssembly())
            addAssemblies(MicrositeAssembly())
            addAssemblies(ElvetixAssembly())
            addAssemblies(BadgesAssembly())
            addAssemblies(EventPassAssembly())
            addAssemblies(ServicesAssembly())
            addAssemblies(ConditionsAssembly())
            addAssemblies(SurveyAssembly())
            addAssemblies(AccountDeletionAssembly())
            addAssemblies(LogoutAssembly())

            // These two bindings use the Unit qualifier, so they are looked up without a key.
            register(EventPassRepository::class, Lifetime.SINGLETON, Unit) { EventPassRepositoryImpl() }
            register(NetworkStatusMonitor::class, Lifetime.SINGLETON, Unit) { NetworkStatusMonitor() }
        }
    }

    companion object
}
