/*
 * Adapts function references of different arities to one Function2(Resolver, ArgsBundle) entry
 * point, with kind fixing which arity and which dependency set apply. Kind 0 resolves eight
 * collaborators and calls an eight-argument reference, and kind 1 resolves three and calls a
 * three-argument one. Every other kind defers to Providers.provide with a one-argument reference.
 * Lookups run top to bottom, each with Unit and a fresh empty ArgsBundle, before the reference is
 * called.
 */
package app.bind

import app.account.registration.RegistrationDataStore
import app.account.registration.RegistrationHandler
import app.account.registration.RegistrationPreparer
import android.content.Context
import assets.AssetsManager
import bridge.CoroutineBridge
import cache.FileCache
import onetrust.ConsentManager
import app.content.manager.ContentManager
import app.provision.Providers
import app.onboarding.RootLayoutController
import container.api.ArgsBundle
import remotestate.RemoteStateSink
import app.resolution.Resolver
import app.account3.DeviceSessionManager
import app.storage3.UrlPlaceholderResolver

/** Resolves dependencies and passes them to the wrapped factory chosen by [kind]. */
class ServiceBinder(f: kotlin.jvm.internal.FunctionReferenceImpl, val kind: Int) : Function2<Resolver, ArgsBundle, Any?> {
    /**
     * Kept untyped because its arity depends on kind, and each branch casts it to the shape it
     * needs. No arity check happens at construction, so the reference passed in must match the
     * arity that kind selects.
     */
    val page: Function<*> = f as Function<*>

    override operator fun invoke(t: Resolver, args: ArgsBundle): Any? = when (kind) {
        0 -> {
            // Position matters: p0 to p7 fill the eight parameters in exactly this sequence, so
            // for example the fourth parameter receives the RegistrationDataStore.
            val p0 = CoroutineBridge.unwrap(t.resolveInstance(UrlPlaceholderResolver::class, Unit, ArgsBundle()))
            val p1 = CoroutineBridge.unwrap(t.resolveInstance(RootLayoutController::class, Unit, ArgsBundle()))
            val p2 = CoroutineBridge.unwrap(t.resolveInstance(RegistrationPreparer::class, Unit, ArgsBundle()))
            val p3 = CoroutineBridge.unwrap(t.resolveInstance(RegistrationDataStore::class, Unit, ArgsBundle()))
            val p4 = CoroutineBridge.unwrap(t.resolveInstance(DeviceSessionManager::class, Unit, ArgsBundle()))
            val p5 = CoroutineBridge.unwrap(t.resolveInstance(RegistrationHandler::class, Unit, ArgsBundle()))
            val p6 = CoroutineBridge.unwrap(t.resolveInstance(ContentManager::class, Unit, ArgsBundle()))
            val p7 = CoroutineBridge.unwrap(t.resolveInstance(RemoteStateSink::class, Unit, ArgsBundle()))
            (page as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?).invoke(
                p0,
                p1,
                p2,
                p3,
                p4,
                p5,
                p6,
                p7
            )
        }

        1 -> {
            // Kind 1 produces page(Context, AssetsManager, FileCache).
            val p0 = CoroutineBridge.unwrap(t.resolveInstance(Context::class, Unit, ArgsBundle()))
            val p1 = CoroutineBridge.unwrap(t.resolveInstance(AssetsManager::class, Unit, ArgsBundle()))
            val p2 = CoroutineBridge.unwrap(t.resolveInstance(FileCache::class, Unit, ArgsBundle()))
            (page as (Any?, Any?, Any?) -> Any?).invoke(p0, p1, p2)
        }

        else -> {
            // Any other kind resolves ConsentManager through Providers and applies the
            // one-argument factory. The caller's args are ignored here too.
            Providers.provide(
                t,
                ConsentManager::class,
                Unit,
                ArgsBundle(),
                page as (Any?) -> Any?,
            )
        }
    }
}
