package com.allevan.leapmobile.pelvalia

import pelvalia.api.PelvaliaApi
import app.meta.AppVersionInfo
import app.assembly.AssemblyCallback
import attendee.AttendeeService
import com.allevan.leapmobile.pelvalia.account.AccountAssembly
import com.allevan.leapmobile.pelvalia.account.deletion.AccountDeletionAssembly
import com.allevan.leapmobile.pelvalia.badges.BadgesAssembly
import com.allevan.leapmobile.pelvalia.conditions.ConditionsAssembly
import com.allevan.leapmobile.pelvalia.eventpass.EventPassAssembly
import com.allevan.leapmobile.pelvalia.elvetix.ElvetixAssembly
import com.allevan.leapmobile.pelvalia.logout.LogoutAssembly
import com.allevan.leapmobile.pelvalia.microsite.MicrositeAssembly
import com.allevan.leapmobile.pelvalia.services.ServicesAssembly
import com.allevan.leapmobile.pelvalia.survey.SurveyAssembly
import app.logout.LogoutOnStartObserver
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import bridge.CoroutineBridge.requireResolved
import app.account3.DeviceSessionManager
import android.content.Context
import app.content.manager.ContentManager
import app.resolution.resolve

/**
 * Root assembly for the Pelvalia integration. It adds each feature sub-assembly, then the shared
 * singletons.
 */
class PelvaliaAssembly : AssemblyCallback {

    /**
     * Both singletons are declared with the Unit qualifier, so lookups for AppVersionInfo or
     * PelvaliaApi must also pass Unit.
     */
    override fun bind(registry: ServiceRegistry) {
        // Account module
        registry.addAssemblies(AccountAssembly())

        // Microsite module
        registry.addAssemblies(MicrositeAssembly())

        // Elvetix module
        registry.addAssemblies(ElvetixAssembly())

        // Badges module
        registry.addAssemblies(BadgesAssembly())

        // Event pass module
        registry.addAssemblies(EventPassAssembly())

        // Services module
        registry.addAssemblies(ServicesAssembly())

        // Conditions module
        registry.addAssemblies(ConditionsAssembly())

        // Surveys module
        registry.addAssemblies(SurveyAssembly())

        // Account Deletion module
        registry.addAssemblies(AccountDeletionAssembly())

        // Logout module
        registry.addAssemblies(LogoutAssembly())

        // Singleton bindings
        registry.register(AppVersionInfo::class, Lifetime.SINGLETON, Unit) { r ->
            // The app's version name ("" when the package has none, "unknownName" when it cannot
            // be read), its id, and the content's version, schema and project, read on each use.
            val context = r.resolve<Context>()
            val versionName = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "" }
                .getOrElse { "unknownName" }
            AppVersionInfo(
                versionName,
                context.packageName,
                { r.resolve<ContentManager>().activeContent.version },
                { r.resolve<ContentManager>().activeContent.schema },
                { r.resolve<ContentManager>().defaultContent.project },
            )
        }
        registry.register(PelvaliaApi::class, Lifetime.SINGLETON, Unit) { PelvaliaApi() }
    }

    override fun unbind(registry: ServiceRegistry) {
        // This uses the Unit qualifier and an empty argument bundle, which matches the key
        // DeviceSessionManager is declared under in AccountAssembly.
        requireResolved(registry.resolveInstance(DeviceSessionManager::class, Unit, ArgsBundle(*arrayOf<Any?>())))
        requireResolved(registry.resolveInstance(AttendeeService::class, Unit, ArgsBundle(*arrayOf<Any?>())))
        // The cast throws ClassCastException if the registry returns anything other than a
        // LogoutOnStartObserver.
        requireResolved(
            registry.resolveInstance(LogoutOnStartObserver::class, Unit, ArgsBundle(*arrayOf<Any?>()))
        ) as LogoutOnStartObserver
    }

    public companion object
}
