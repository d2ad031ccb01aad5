/*
 * Registers the interests feature in the service registry: two recipes, the configuration
 * serializer, the picker feature, the onboarding page's layout factory, two condition evaluators
 * and the view model. Entries of the same created type differ only by tag, so tags must stay
 * distinct within a type. The view model factory resolves the serializer, URL resolver and
 * localizer once and shares them across the reducer, effect handler and remote state saver. These
 * three are cast to one Binding list and, with the initial state, given to an effect store that
 * uses TabBarRepository's scope and dispatcher.
 */
package com.allevan.leapmobile.lorroren.interests

import app.assembly.AssemblyCallback
import app.di2.ContextHolderConstructorRef
import app.di2.InterestsHolderConstructorRef
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsViewModel
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import androidx.lifecycle.ViewModel
import app.flows.Binding
import app.interests.InterestsState
import app.resolution.TypeKey
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import app.html.TabBarRepository
import app.lambdas.IKViewBuilder
import app.metrics.MetricsTracker
import kotlinx.serialization.json.Json
import localization.Localizer
import remotestate.RemoteStateSink
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsEffectHandler
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsReducer
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsRemoteStateSaver
import com.allevan.leapmobile.lorroren.interests.InterestsLayoutData
import effects.cancellation.EffectStoreFactory
import evtelix.store.TabListProvider
import interests.ContextInterestsRecipe
import interests.InterestsConfigurationSerializer
import interests.InterestsRecipe
import lorroren.onboarding.LayoutFactory
import container.registry.Lifetime
import container.registry.ServiceRegistry
import navigation.initializer.registerFeature

class InterestsAssembly : AssemblyCallback {
    /**
     * In the view model factory, a caller that passes the state and layout data in the other
     * order, or passes fewer than two values, fails when the view model is created; only the
     * effect handler receives the layout data.
     */
    override fun bind(registry: ServiceRegistry) {
        // The plain recipe is built from one resolved dependency, while the override variant below
        // needs two.
        registry.register(
            createdType = InterestsRecipe::class,
            lifetime = Lifetime.PROVIDER,
            tag = "recipe",
            factory = { r -> InterestsHolderConstructorRef(r.resolve()) }
        )

        registry.register(
            createdType = ContextInterestsRecipe::class,
            lifetime = Lifetime.PROVIDER,
            tag = "recipeOverride",
            factory = { r -> ContextHolderConstructorRef(r.resolve(), r.resolve()) }
        )

        // This is the only SINGLETON entry here; the serializer it creates is the one that the
        // reducer, effect handler and remote state saver each resolve.
        registry.register(
            createdType = InterestsConfigurationSerializer::class,
            lifetime = Lifetime.SINGLETON,
            tag = Unit,
            factory = { InterestsConfigurationSerializer() }
        )

        registry.registerFeature(InterestsPickerFeature.KEY) { InterestsPickerFeature() }

        // A new InterestsPage is created on each resolution and is looked up by the page's pageKey
        // tag.
        registry.register(
            createdType = LayoutFactory::class,
            lifetime = Lifetime.PROVIDER,
            tag = InterestsPage.pageKey,
            factory = { InterestsPage() }
        )

        // The condition gets a TypeKey instead of a resolver, so the UrlPlaceholderResolver is
        // produced each time the condition is evaluated, not when the evaluator is built.
        registry.register(
            createdType = ConditionEvaluator::class,
            lifetime = Lifetime.PROVIDER,
            tag = IsAnInterestCondition.key,
            factory = ConditionProviderBinding { IsAnInterestCondition(TypeKey(UrlPlaceholderResolver::class, this, Unit)) }
        )

        // This has the same created type as the entry above; only the tag tells the two evaluators
        // apart.
        registry.register(
            createdType = ConditionEvaluator::class,
            lifetime = Lifetime.PROVIDER,
            tag = NoInterestCondition.NO_INTEREST_KEY,
            factory = ConditionProviderBinding { NoInterestCondition(TypeKey(UrlPlaceholderResolver::class, this, Unit)) }
        )

        // The view model is keyed by its Java class
        registry.register(
            createdType = ViewModel::class,
            lifetime = Lifetime.PROVIDER,
            tag = InterestsViewModel::class.java,
            factory = { resolver, args ->
                // The screen passes its initial InterestsState first and its InterestsLayoutData second.
                val layoutData = args.values[1] as InterestsLayoutData
                val serializer = resolver.resolve<InterestsConfigurationSerializer>()
                val urlResolver = resolver.resolve<UrlPlaceholderResolver>()
                val localizer = resolver.resolve<Localizer>()
                val storeConfig = resolver.resolve<TabBarRepository>()
                // The reducer first, then the analytics and the remote state saver, in this order.
                @Suppress("UNCHECKED_CAST")
                val bindings = listOf(
                    InterestsReducer(localizer, urlResolver, serializer),
                    InterestsEffectHandler(resolver.resolve<MetricsTracker>(), localizer, serializer, urlResolver, layoutData),
                    InterestsRemoteStateSaver(resolver.resolve<RemoteStateSink>(), serializer, localizer, urlResolver, resolver.resolve<Json>()),
                ) as List<Binding<Any, Any>>
                InterestsViewModel(
                    resolver.resolve<IKViewBuilder>(),
                    EffectStoreFactory.create(args.values[0] as InterestsState, TabListProvider(bindings), storeConfig.scope, storeConfig.dispatcher),
                )
            }
        )
    }
}
