package com.allevan.pelvalia

import bx.EventPassRepository
import c9.requireInstance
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
import iy.ModuleAssembly
import jy.ParametersHolder
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import vv.NetworkStatusMonitor
import wv.AccountSessionService

/**
 * Registers every Pelvalia sub-assembly and the module-wide singletons in configure; onStart then
 * forces the account session, the session store and the Pelvalia service to be created.
 */
class PelvaliaAssembly : ModuleAssembly {
    override fun onStart(c: ModuleContext) {
        // onStart only works with a context that is also a ComponentRegistry; any other context
        // throws ClassCastException here.
        val registry = c as ComponentRegistry
        // Resolve these services eagerly at startup
        requireInstance(registry.get(AccountSessionService::class, Unit, ParametersHolder()))
        requireInstance(registry.get(SessionStore::class, Unit, ParametersHolder()))
        requireInstance(registry.get(PelvaliaService::class, Unit, ParametersHolder())) as PelvaliaService
    }

    override fun configure(registry: ComponentRegistry) {
        with(registry) {
            register(AccountAssembly())
            register(MicrositeAssembly())
            register(ElvetixAssembly())
            register(BadgesAssembly())
            register(EventPassAssembly())
            register(ServicesAssembly())
            register(ConditionsAssembly())
            register(SurveyAssembly())
            register(AccountDeletionAssembly())
            register(LogoutAssembly())

            // These two bindings use the Unit qualifier, so they are looked up without a key.
            bind(EventPassRepository::class, BindingScope.SINGLETON, Unit) { EventPassRepositoryImpl() }
            bind(NetworkStatusMonitor::class, BindingScope.SINGLETON, Unit) { NetworkStatusMonitor() }
        }
    }

    companion object
}
