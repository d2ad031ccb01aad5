package com.allevan.leapmobile.lorroren.list

import app.assembly.AssemblyCallback
import app.flows.Binding
import app.html.TabBarRepository
import app.lambdas.IKViewBuilder
import app.list.state.ListActionReducer
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData
import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel2
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import androidx.lifecycle.ViewModel
import bridge.CoroutineBridge
import effects.cancellation.EffectStoreFactory
import evtelix.store.TabListProvider
import favorites.manager.FavoritesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
internal class ListAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // Qualified by the Java class of the concrete view model
        registry.register(ViewModel::class, Lifetime.PROVIDER, ListViewModel::class.java) { resolver, args ->
            // The lambda builds a new ListViewModel on every call, and nothing here caches the
            // instance. Built as the wiring table builds it: args are the first filtering mode,
            // the filters of each mode, the ListLayoutData and the initial ListState.
            val mode = args.values[0] as FilteringHandler.Mode
            @Suppress("UNCHECKED_CAST")
            val filters = args.values[1] as Map<FilteringHandler.Mode, FilteringInfo?>
            val layoutData = args.values[2] as ListLayoutData
            val initialState = args.values[3] as ListState
            val viewBuilder = resolver.resolve<IKViewBuilder>()
            val filteringHandler = CoroutineBridge.unwrap(
                resolver.resolveInstance(FilteringHandler::class, Unit, ArgsBundle(mode, filters))
            ) as FilteringHandler
            val tabBarRepository = resolver.resolve<TabBarRepository>()
            // The list provider and the favorites manager are the ones the layout's feature
            // registered under its qualifiers.
            val listProvider = CoroutineBridge.unwrap(
                resolver.resolveInstance(ListProvider::class, layoutData.providerQualifier, ArgsBundle())
            ) as ListProvider
            val favoritesManager = CoroutineBridge.unwrap(
                resolver.resolveInstance(FavoritesManager::class, layoutData.favoritesQualifier, ArgsBundle())
            ) as FavoritesManager<Any?>
            // The IO dispatcher is used both by the content loader and as the context of the
            // view model's coroutine scope.
            val dispatcher = Dispatchers.IO
            val listContentLoader = ListViewModel2(
                listProvider,
                favoritesManager,
                viewBuilder.localizationService,
                layoutData,
                resolver.resolve(),
                resolver.resolve(),
                resolver.resolve<logging.Logger>(),
                resolver.resolve(),
                resolver.resolve(),
                resolver.resolve(),
                dispatcher,
                resolver.resolve(),
            )
            // The loader is placed ahead of the action reducer.
            @Suppress("UNCHECKED_CAST")
            val reducers = listOf(listContentLoader, ListActionReducer(resolver.resolve(), layoutData)) as List<Binding<Any, Any>>
            ListViewModel(
                filteringHandler,
                viewBuilder,
                layoutData,
                resolver.resolve(),
                EffectStoreFactory.create(initialState, TabListProvider(reducers), tabBarRepository.scope, tabBarRepository.dispatcher),
                CoroutineScope(dispatcher),
            )
        }
    }
}
