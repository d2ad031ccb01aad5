/*
 * Wires the widgets module into a ServiceRegistry by handing it one factory lambda per binding.
 * The bindings cover a repository, recipe types, renderers, the collection view model, the widget
 * collection feature and one initializer for each widget type. onLoad is empty, so all setup lives
 * in defineDependencies. The third argument to register tags each binding: Unit for plain ones, a
 * string for the recipe types, and the view model's Java class for the ViewModel binding.
 */
package com.allevan.lorroren.widgets

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import com.allevan.lorroren.widgets.initializer.CardWidgetInitializer
import com.allevan.lorroren.widgets.initializer.GridWidgetInitializer
import com.allevan.lorroren.widgets.initializer.VideoWidgetInitializer
import config.AppConfig
import feature.registerFeature
import initializers.BannerWidgetInitializer
import initializers.ButtonWidgetInitializer
import initializers.CarouselWidgetInitializer
import initializers.CountdownWidgetInitializer
import initializers.DividerWidgetInitializer
import initializers.FavoritesWidgetInitializer
import initializers.ImageWidgetInitializer
import initializers.LinkWidgetInitializer
import initializers.ListWidgetInitializer
import initializers.MapWidgetInitializer
import initializers.NewsWidgetInitializer
import initializers.ScheduleWidgetInitializer
import initializers.SocialWidgetInitializer
import initializers.SpacerWidgetInitializer
import initializers.SponsorsWidgetInitializer
import initializers.TextWidgetInitializer
import initializers.TitleWidgetInitializer
import initializers.WebWidgetInitializer
import initializers.registerWidget
import recipe.Recipe
import recipe.RecipeOverride
import container.registry.Lifetime
import container.registry.ServiceRegistry
import rendering.FooterRenderer
import rendering.WidgetRenderer
import repository.WidgetCollectionRepository
import viewmodel.WidgetCollectionViewModel

class WidgetsAssembly : AssemblyCallback {

    /**
     * Intentionally empty: nothing is read from AppConfig, and all bindings come from
     * defineDependencies.
     */
    override fun onLoad(context: AppConfig) {
    }

    override fun defineDependencies(registry: ServiceRegistry) {

        // The repository is the only binding here given SINGLETON; every other register call in
        // this method uses PROVIDER.
        registry.register(WidgetCollectionRepository::class, Lifetime.SINGLETON, Unit) { WidgetCollectionRepository() }

        // Recipe and RecipeOverride are the only bindings given string tags instead of Unit.
        registry.register(Recipe::class, Lifetime.PROVIDER, "recipe") { Recipe() }

        registry.register(RecipeOverride::class, Lifetime.PROVIDER, "recipeOverride") { RecipeOverride() }

        // Both renderers are plain PROVIDER bindings tagged with Unit.
        registry.register(FooterRenderer::class, Lifetime.PROVIDER, Unit) { FooterRenderer() }

        registry.register(WidgetRenderer::class, Lifetime.PROVIDER, Unit) { WidgetRenderer() }

        // the view model binding is qualified by the Java class of the view model
        registry.register(ViewModel::class, Lifetime.PROVIDER, WidgetCollectionViewModel::class.java) { WidgetCollectionViewModel() }

        // The feature goes through registerFeature under its own key, not through a direct
        // register call.
        registerFeature(registry, WidgetCollectionFeature.key) { WidgetCollectionFeature() }

        // Each widget initializer is registered under the key from its companion, 21 in all.
        // Adding a widget type means adding its own registerWidget line with a distinct key.
        registerWidget(registry, TitleWidgetInitializer.key) { TitleWidgetInitializer() }
        registerWidget(registry, TextWidgetInitializer.key) { TextWidgetInitializer() }
        registerWidget(registry, ImageWidgetInitializer.key) { ImageWidgetInitializer() }
        registerWidget(registry, CarouselWidgetInitializer.key) { CarouselWidgetInitializer() }
        registerWidget(registry, ButtonWidgetInitializer.key) { ButtonWidgetInitializer() }
        registerWidget(registry, BannerWidgetInitializer.key) { BannerWidgetInitializer() }
        registerWidget(registry, ListWidgetInitializer.key) { ListWidgetInitializer() }
        // GridWidgetInitializer, CardWidgetInitializer and VideoWidgetInitializer come from this
        // module's initializer package, while the rest come from the shared initializers package.
        registerWidget(registry, GridWidgetInitializer.key) { GridWidgetInitializer() }
        registerWidget(registry, CardWidgetInitializer.key) { CardWidgetInitializer() }
        registerWidget(registry, SpacerWidgetInitializer.key) { SpacerWidgetInitializer() }
        registerWidget(registry, DividerWidgetInitializer.key) { DividerWidgetInitializer() }
        registerWidget(registry, VideoWidgetInitializer.key) { VideoWidgetInitializer() }
        registerWidget(registry, WebWidgetInitializer.key) { WebWidgetInitializer() }
        registerWidget(registry, MapWidgetInitializer.key) { MapWidgetInitializer() }
        registerWidget(registry, LinkWidgetInitializer.key) { LinkWidgetInitializer() }
        registerWidget(registry, CountdownWidgetInitializer.key) { CountdownWidgetInitializer() }
        registerWidget(registry, SocialWidgetInitializer.key) { SocialWidgetInitializer() }
        registerWidget(registry, ScheduleWidgetInitializer.key) { ScheduleWidgetInitializer() }
        registerWidget(registry, NewsWidgetInitializer.key) { NewsWidgetInitializer() }
        registerWidget(registry, FavoritesWidgetInitializer.key) { FavoritesWidgetInitializer() }
        // This is the last widget registration, and nothing follows it in defineDependencies.
        registerWidget(registry, SponsorsWidgetInitializer.key) { SponsorsWidgetInitializer() }
    }
}
