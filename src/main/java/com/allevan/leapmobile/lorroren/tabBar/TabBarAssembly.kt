package com.allevan.leapmobile.lorroren.tabBar

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import app.flows.Binding
import app.html.TabBarRepository
import app.lambdas.IKViewBuilder
import app.metrics.MetricsRegistry
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.tabbar3.TabBarFeatureMapper
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAnalyticsUpdate
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarReducer
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarState
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.tabbar.TabBarFactory
import effects.cancellation.EffectStoreFactory
import evtelix.store.TabListProvider
import navigation.initializer.FeatureResolver
import navigation.initializer.registerFeature

internal class TabBarAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // Registered under TAB_BAR_KEY, the same key TabBarFeature reports and puts in its
        // redirection hash.
        registry.registerFeature(TabBarFeature.TAB_BAR_KEY, TabBarFactory)

        // The view model, keyed by its class (app.ui2.ViewModelArgsFactory asks for it so), as
        // the wiring table builds it (app.di.ModuleDefinitions, case 18): a provider, so each
        // screen gets its own store, starting at the TabBarState given as the first argument.
        registry.register(
            createdType = ViewModel::class,
            lifetime = Lifetime.PROVIDER,
            tag = TabBarFeatureMapper::class.java,
            factory = { resolver, args ->
                val tabBarState = args.values[0] as TabBarState
                // The repository supplies the scope and dispatcher the store runs its effects on.
                val tabBarRepository = resolver.resolve<TabBarRepository>()
                // The state reducer first, then the analytics update.
                val reducers = listOf<Binding<Any, Any>>(
                    TabBarReducer(resolver.resolve()),
                    TabBarAnalyticsUpdate(resolver.resolve<MetricsTracker>()),
                )
                TabBarFeatureMapper(
                    resolver.resolve<IKViewBuilder>(),
                    EffectStoreFactory.create(tabBarState, TabListProvider(reducers), tabBarRepository.scope, tabBarRepository.dispatcher),
                    resolver.resolve<FeatureResolver>(),
                    resolver.resolve<MetricsRegistry>(),
                )
            }
        )
    }
}
