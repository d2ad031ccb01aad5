/*
 * Calls the stored factory with dependencies it resolves, or renders composable content, depending
 * on caseIndex. The factory is cast to the arity its case expects only inside that branch, so a
 * factory of another arity fails there with a ClassCastException. Resolver cases read p1 as a
 * Resolver and ignore p2; case 1 reads them as a Composer and change flags.
 */
package app.di.bindings

import app.content.manager.ContentManager
import app.draftcontent.DraftContentManager
import app.lorroren.links.LinksComposableLambda
import app.performers2.PerformerSource
import app.provision.Providers
import app.resolution.Resolver
import container.api.ArgsBundle
import bridge.CoroutineBridge
import buildinfo.BuildInfoProvider
import com.allevan.leapmobile.core.localization.service.LocalizationService
import app.storage3.LocalStorage
import com.allevan.leapmobile.lorroren.imageservice.ImageService
import app.navigation3.RouteController
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import com.allevan.ticketmaster.service.TicketmasterIgniteService
import deeplink.DeepLinkResolver

/** Resolver dispatch: builds the dependencies of the factory selected by [caseIndex] and invokes it, or renders composable content. */
@Suppress("UNCHECKED_CAST")
class ServiceBinding(
    val factory: Function<*>,
    val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            val function = factory as Function5<Any?, Any?, Any?, Any?, Any?, Any?>
            // Each value is resolved with Unit and a fresh ArgsBundle, unwrapped through
            // CoroutineBridge and passed in resolution order, which must match the factory's
            // parameter order.
            function.invoke(CoroutineBridge.unwrap((p1 as Resolver).resolveInstance(TicketmasterConfigurationHolder::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(TicketmasterIgniteService::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(ImageService::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(LocalizationService::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(RouteController::class, Unit, ArgsBundle())))
        }
        1 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = (p2 as Number).toInt()

            // When shouldExecute returns false, nothing is rendered and the group is skipped to
            // its end.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                n1.k_2.a
                // The factory must be a ComposableLambdaImpl; it is wrapped in a
                // LinksComposableLambda before being handed on, so a plain function fails here.
                n1.k_2.b(a2.j_2.b(-459506658, LinksComposableLambda(factory as androidx.compose.runtime.internal.ComposableLambdaImpl, 2), composer), composer, 438)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val function = factory as Function1<*, *>
            // Resolves nothing itself: the one-argument factory goes to Providers.provide together
            // with LocalStorage::class.
            Providers.provide(p1 as Resolver, LocalStorage::class, Unit, ArgsBundle(), function)
        }
        3 -> {
            // Six values are resolved, from RouteController to ContentManager.
            val function = factory as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
            function.invoke(CoroutineBridge.unwrap((p1 as Resolver).resolveInstance(RouteController::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(LocalizationService::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(LocalStorage::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(DraftContentManager::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(BuildInfoProvider::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(ContentManager::class, Unit, ArgsBundle())))
        }
        // Resolves three values; any index beyond 4, e.g. 8, ignores both arguments and calls the
        // factory with no parameters.
        4 -> {
            val function = factory as Function3<Any?, Any?, Any?, Any?>
            function.invoke(CoroutineBridge.unwrap((p1 as Resolver).resolveInstance(PerformerSource::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(LocalizationService::class, Unit, ArgsBundle())), CoroutineBridge.unwrap(p1.resolveInstance(DeepLinkResolver::class, Unit, ArgsBundle())))
        }
        else -> {
            (factory as Function0<*>).invoke()
        }
    }
}
