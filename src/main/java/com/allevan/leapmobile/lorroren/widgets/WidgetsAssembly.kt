package com.allevan.leapmobile.lorroren.widgets

import app.assembly.AssemblyCallback
import bindingdefs.GalleryWidgetDefinition
import bindingdefs.TaskDefinition
import carddefs.CardWidgetDefinition
import app.widget3.WidgetCollectionLookup
import collection.WidgetContentSource
import com.allevan.leapmobile.lorroren.widgets.initializer.CarouselWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.FeedWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.GalleryWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.GridWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.LinksCollectionWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.ListWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.ShortcutsWidgetInitializer
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import content.WidgetContentProvider
import featuredefs.FeatureDefinition
import footerdefs.FooterWidgetDefinition
import griddefs.GridWidgetDefinition
import griddefs.NorroVexDefinition
import layoutdefs.DividerWidgetDefinition
import layoutdefs.SpacerWidgetDefinition
import layoutdefs.VideoWidgetDefinition
import lookupdefs.CollectionLookupDefinition
import lookupdefs.ContentSourceDefinition
import mapdefs.MapWidgetDefinition
import mediadefs.BannerWidgetDefinition
import mediadefs.ButtonWidgetDefinition
import mediadefs.ImageWidgetDefinition
import overridedefs.RecipeOverrideDefinition
import providerdefs.ContentProviderDefinition
import qualifiers.NoQualifier
import recipe.WidgetRecipe
import recipe.WidgetRecipeOverride
import container.registry.Lifetime
import container.registry.ServiceRegistry
import shortcutdefs.ShortcutsWidgetDefinition
import singletondefs.SingletonDefinition
import taskadapters.TaskFactoryAdapter
import taskqualifiers.WidgetTaskQualifier
import tasks.BackgroundTask
import textdefs.TextWidgetDefinition
import titledefs.TitleWidgetDefinition
import webdefs.HeaderWidgetDefinition
import webdefs.WebWidgetDefinition
import widgetinitializers.BadgeWidgetInitializer
import widgetinitializers.BannerWidgetInitializer
import widgetinitializers.ButtonWidgetInitializer
import widgetinitializers.CardWidgetInitializer
import widgetinitializers.CountdownWidgetInitializer
import widgetinitializers.DividerWidgetInitializer
import widgetinitializers.FooterWidgetInitializer
import widgetinitializers.HeaderWidgetInitializer
import widgetinitializers.ImageWidgetInitializer
import widgetinitializers.MapWidgetInitializer
import widgetinitializers.SpacerWidgetInitializer
import widgetinitializers.TextWidgetInitializer
import widgetinitializers.TitleWidgetInitializer
import widgetinitializers.VideoWidgetInitializer
import widgetinitializers.WebWidgetInitializer
import widgetinitializers.registerWidget
import widgetsetup.BadgeWidgetDefinition
import widgetsetup.BadgeWidgetFactory
import widgetsetup.BannerWidgetFactory
import widgetsetup.ButtonWidgetFactory
import widgetsetup.CardWidgetFactory
import widgetsetup.CarouselWidgetDefinition
import widgetsetup.CarouselWidgetFactory
import widgetsetup.CountdownWidgetDefinition
import widgetsetup.CountdownWidgetFactory
import widgetsetup.DividerWidgetFactory
import widgetsetup.FeatureFactory
import widgetsetup.FeedWidgetDefinition
import widgetsetup.FeedWidgetFactory
import widgetsetup.FooterWidgetFactory
import widgetsetup.GalleryWidgetFactory
import widgetsetup.GridWidgetFactory
import widgetsetup.HeaderWidgetFactory
import widgetsetup.ImageWidgetFactory
import widgetsetup.NorroVexFactory
import widgetsetup.ListWidgetDefinition
import widgetsetup.ListWidgetFactory
import widgetsetup.MapWidgetFactory
import widgetsetup.RecipeDefinition
import widgetsetup.RecipeFactory
import widgetsetup.RecipeOverrideFactory
import widgetsetup.ShortcutsWidgetFactory
import widgetsetup.SpacerWidgetFactory
import widgetsetup.TaskFactory
import widgetsetup.TextWidgetFactory
import widgetsetup.TitleWidgetFactory
import widgetsetup.VideoWidgetFactory
import widgetsetup.WebWidgetFactory
import widgetsetup.WidgetFactoryRegistry

class WidgetsAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // WidgetFactoryRegistry is the only SINGLETON binding in this assembly; every other type
        // below is registered as a PROVIDER.
        registry.register(WidgetFactoryRegistry::class, Lifetime.SINGLETON, NoQualifier, SingletonDefinition(17))
        // WidgetRecipe and WidgetRecipeOverride are told apart by the string qualifiers "recipe"
        // and "recipeOverride". A lookup has to pass that same string to reach the binding.
        registry.register(WidgetRecipe::class, Lifetime.PROVIDER, "recipe", RecipeDefinition(RecipeFactory, 0))
        registry.register(
            WidgetRecipeOverride::class,
            Lifetime.PROVIDER,
            "recipeOverride",
            RecipeOverrideDefinition(RecipeOverrideFactory, 1)
        )
        // The content source, content provider and collection lookup are bound with NoQualifier.
        // Each is reached by its type alone, and this assembly gives each of those types a single
        // binding.
        registry.register(WidgetContentSource::class, Lifetime.PROVIDER, NoQualifier, ContentSourceDefinition(17))
        registry.register(
            WidgetContentProvider::class,
            Lifetime.PROVIDER,
            NoQualifier,
            ContentProviderDefinition(0.toByte(), 18)
        )
        registry.register(WidgetCollectionLookup::class, Lifetime.PROVIDER, NoQualifier, CollectionLookupDefinition(16))
        // BackgroundTask is qualified by the WidgetTaskQualifier Java class rather than by a
        // string, so resolving it needs that class object as the qualifier. TaskFactory is wrapped
        // in TaskFactoryAdapter before it goes into the TaskDefinition.
        registry.register(
            BackgroundTask::class,
            Lifetime.PROVIDER,
            WidgetTaskQualifier::class.java,
            TaskDefinition(TaskFactoryAdapter(TaskFactory, 3), 1)
        )

        // The feature definition is keyed by WidgetCollectionFeature.defaultFeatureKey. The
        // feature reports that same value as its own key and puts it into every redirection hash
        // it builds, so keep them one value.
        u_2.f(registry, WidgetCollectionFeature.defaultFeatureKey, FeatureDefinition(FeatureFactory, 2))

        // Each widget key is bound to the definition that builds its widget
        registerWidget(registry, TitleWidgetInitializer.widgetKey, TitleWidgetDefinition(TitleWidgetFactory, 1))
        // Keys come from each initializer's widgetKey rather than from literals, so a key renamed
        // in its initializer is picked up here.
        registerWidget(registry, TextWidgetInitializer.widgetKey, TextWidgetDefinition(TextWidgetFactory, 1))
        registerWidget(registry, ImageWidgetInitializer.widgetKey, ImageWidgetDefinition(ImageWidgetFactory, 2))
        registerWidget(registry, ButtonWidgetInitializer.widgetKey, ButtonWidgetDefinition(ButtonWidgetFactory, 3))
        registerWidget(registry, BannerWidgetInitializer.widgetKey, BannerWidgetDefinition(BannerWidgetFactory, 1))
        registerWidget(registry, CarouselWidgetInitializer.widgetKey, CarouselWidgetDefinition(CarouselWidgetFactory, 0))
        registerWidget(registry, CardWidgetInitializer.widgetKey, CardWidgetDefinition(CardWidgetFactory, 2))
        registerWidget(registry, GridWidgetInitializer.widgetKey, GridWidgetDefinition(GridWidgetFactory, 1))
        registerWidget(registry, LinksCollectionWidgetInitializer.widgetKey, NorroVexDefinition(NorroVexFactory, 1))
        // The Spacer, Divider, Video and Web definitions take the number first and the factory
        // second, unlike the rest. Keep that argument order when editing these lines.
        registerWidget(registry, SpacerWidgetInitializer.widgetKey, SpacerWidgetDefinition(2, SpacerWidgetFactory))
        registerWidget(registry, DividerWidgetInitializer.widgetKey, DividerWidgetDefinition(1, DividerWidgetFactory))
        registerWidget(registry, ListWidgetInitializer.widgetKey, ListWidgetDefinition(ListWidgetFactory, 0))
        registerWidget(registry, VideoWidgetInitializer.widgetKey, VideoWidgetDefinition(1, VideoWidgetFactory))
        registerWidget(registry, MapWidgetInitializer.widgetKey, MapWidgetDefinition(MapWidgetFactory, 3))
        registerWidget(registry, CountdownWidgetInitializer.widgetKey, CountdownWidgetDefinition(CountdownWidgetFactory, 0))
        registerWidget(registry, WebWidgetInitializer.widgetKey, WebWidgetDefinition(1, WebWidgetFactory))
        registerWidget(registry, HeaderWidgetInitializer.widgetKey, HeaderWidgetDefinition(HeaderWidgetFactory, 1))
        registerWidget(registry, FooterWidgetInitializer.widgetKey, FooterWidgetDefinition(FooterWidgetFactory, 1))
        registerWidget(registry, GalleryWidgetInitializer.widgetKey, GalleryWidgetDefinition(GalleryWidgetFactory, 1))
        registerWidget(registry, BadgeWidgetInitializer.widgetKey, BadgeWidgetDefinition(BadgeWidgetFactory, 0))
        registerWidget(registry, FeedWidgetInitializer.widgetKey, FeedWidgetDefinition(FeedWidgetFactory, 0))
        registerWidget(registry, ShortcutsWidgetInitializer.widgetKey, ShortcutsWidgetDefinition(ShortcutsWidgetFactory, 2))
    }
}
