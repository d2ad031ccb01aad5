package com.allevan.leapmobile.lorroren.widgets

import app.assembly.AssemblyCallback
import app.factory.ContentProviderInitializerFactory
import app.factory.ContextConfigFactory
import app.factory.CounterRouteInitializerFactory
import app.factory.ImageInitializerFactory
import app.factory.MetricsRouteFactory2
import app.factory.WidgetCollectionConfigFactory
import app.factory.WidgetCollectionConfigurationHolder
import app.factory.WidgetCollectionResolverFactory
import app.factory.WidgetInitializerFactory
import app.resolution.Resolver
import app.resolution.resolve
import app.widget3.ConcreteWidgetProvider
import app.widget3.WidgetCollectionLookup
import app.widget3.WidgetProvider
import container.registry.Lifetime
import container.registry.ServiceRegistry
import contentprovider.parameterized.ContentProviderFactory
import contentprovider.parameterized.ResolvingContentProvider
import navigation.initializer.FeatureInitializer
import widget.collection.ContextWidgetCollectionRecipe
import widget.collection.WidgetCollectionRecipe
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountProfileWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountSummaryWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.BannerWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.ButtonWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.ContentImageCollectionWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.CounterRouteInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.DebugInfoWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageCarouselWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWithLabelWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.LinksCollectionWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.TextOnImageInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.TextWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.TitleSubtitleWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.UnregisteredAccountWidgetInitializer
import tv.SettingWidgetDefaults
import widgetkit.WidgetRegistrations.registerWidget
import android.content.Context
import images.ImageValidator
import com.allevan.leapmobile.lorroren.widgets.initializer.CardAdWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionWidgetInitializer

/**
 * The widget collection: its recipe (the collections of the content archive), the lookup of a
 * collection by name, and the provider that builds each widget from the widget kind registered
 * under its key.
 */
class WidgetsAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // The widget provider and the configuration holder are the only SINGLETON bindings in this
        // assembly; every other type below is registered as a PROVIDER.
        registry.register(WidgetProvider::class, Lifetime.SINGLETON, Unit) { ConcreteWidgetProvider(it) }
        registry.register(WidgetCollectionConfigurationHolder::class, Lifetime.SINGLETON, Unit) { WidgetCollectionConfigurationHolder() }
        // WidgetRecipe and WidgetRecipeOverride are told apart by the string qualifiers "recipe"
        // and "recipeOverride". A lookup has to pass that same string to reach the binding.
        registry.register(WidgetCollectionRecipe::class, Lifetime.PROVIDER, "recipe") { WidgetCollectionConfigFactory(it.resolve()) }
        registry.register(
            ContextWidgetCollectionRecipe::class,
            Lifetime.PROVIDER,
            "recipeOverride",
        ) { ContextConfigFactory(it.resolve(), it.resolve()) }
        // The collection lookup is reached by its type alone.
        registry.register(WidgetCollectionLookup::class, Lifetime.PROVIDER, Unit) { WidgetCollectionLookup(it.resolve()) }
        // The widget collection feature, built on the collection lookup.
        registry.register(FeatureInitializer::class, Lifetime.PROVIDER, WidgetCollectionFeature.defaultFeatureKey) { r: Resolver ->
            WidgetCollectionResolverFactory(r.resolve())
        }

        // Each widget key is bound to the initializer that builds its widget
        registerWidget(registry, TitleSubtitleWidgetInitializer.TITLE_SUBTITLE_KEY) { _, _ -> TitleSubtitleWidgetInitializer() }
        registerWidget(registry, UnregisteredAccountWidgetInitializer.UNREGISTERED_ACCOUNT_KEY) { r, _ ->
            UnregisteredAccountWidgetInitializer(r.resolve(), r.resolve())
        }
        registerWidget(registry, AccountSummaryWidgetInitializer.ACCOUNT_SUMMARY_KEY) { r, _ ->
            AccountSummaryWidgetInitializer(r.resolve(), r.resolve(), r.resolve())
        }
        registerWidget(registry, AccountProfileWidgetInitializer.ACCOUNT_PROFILE_KEY) { r, _ ->
            AccountProfileWidgetInitializer(r.resolve())
        }
        registerWidget(registry, BannerWidgetInitializer.BANNER_KEY) { r, _ ->
            BannerWidgetInitializer(r.resolve(), r.resolve())
        }
        registerWidget(registry, ImageInitializer.IMAGE_KEY) { r, _ ->
            ImageInitializerFactory(r.resolve(), r.resolve(), r.resolve())
        }
        // The title counter shows the count of the Counter its parameters name.
        registerWidget(registry, CounterRouteInitializer.TITLE_COUNTER_KEY) { r, _ ->
            CounterRouteInitializerFactory(r.resolve(), r.resolve(), r.resolve())
        }
        // The links collection (randomized with the collection recipe's random id when asked).
        registerWidget(registry, LinksCollectionWidgetInitializer.LINKS_COLLECTION_KEY) { r, _ ->
            WidgetInitializerFactory(r.resolve(), r.resolve(), r.resolve())
        }
        // The content image collection takes its images from the content provider its parameters
        // name (a ParameterDecoder registered under the provider's key).
        registry.register(ContentProviderFactory::class, Lifetime.PROVIDER, Unit) { ResolvingContentProvider(it) }
        registerWidget(registry, ContentImageCollectionWidgetInitializer.CONTENT_IMAGE_COLLECTION_KEY) { r, _ ->
            ContentProviderInitializerFactory(r.resolve())
        }
        // The card ad (one of its ads, picked by weight among those whose image can be shown) and the card collection.
        registerWidget(registry, CardAdWidgetInitializer.CARD_AD_KEY) { r, _ ->
            CardAdWidgetInitializer(r.resolve(), r.resolve(), ImageValidator(r.resolve<Context>(), r.resolve()))
        }
        registerWidget(registry, CardCollectionWidgetInitializer.CARD_COLLECTION_KEY) { r, _ ->
            CardCollectionWidgetInitializer(r.resolve(), r.resolve())
        }
        // The countdown (its key is guessed, as its siblings are named).
        registerWidget(registry, com.allevan.leapmobile.lorroren.widgets.initializer.CountdownWidgetInitializer.COUNTDOWN_KEY) { r, _ ->
            com.allevan.leapmobile.lorroren.widgets.initializer.CountdownWidgetInitializer(r.resolve())
        }
        // The button (its tap opens its route link and is tracked).
        registerWidget(registry, ButtonWidgetInitializer.BUTTON_KEY) { r, _ ->
            ButtonWidgetInitializer(r.resolve(), r.resolve())
        }
        // The setting row (its tap opens the route link it names and is tracked).
        registerWidget(registry, SettingWidgetDefaults.SETTING_KEY) { r, _ ->
            MetricsRouteFactory2(r.resolve(), r.resolve())
        }
        // The debug info lines (and the morse route their click sequence opens).
        registerWidget(registry, DebugInfoWidgetInitializer.DEBUG_INFO_KEY) { r, _ ->
            DebugInfoWidgetInitializer(r.resolve(), r.resolve(), r.resolve(), r.resolve(), r.resolve(), r.resolve())
        }
        // The full-width image, its carousel and the text on an image.
        registerWidget(registry, FullWidthImageWidgetInitializer.FULL_WIDTH_IMAGE_KEY) { r, _ ->
            FullWidthImageWidgetInitializer(r.resolve(), r.resolve())
        }
        registerWidget(registry, FullWidthImageCarouselWidgetInitializer.FULL_WIDTH_IMAGE_CAROUSEL_KEY) { r, _ ->
            FullWidthImageCarouselWidgetInitializer(r.resolve(), r.resolve())
        }
        registerWidget(registry, TextOnImageInitializer.TEXT_ON_IMAGE_KEY) { r, _ ->
            TextOnImageInitializer(r.resolve(), r.resolve())
        }
        // The text (its key is guessed, as its siblings are named).
        registerWidget(registry, TextWidgetInitializer.TEXT_KEY) { _, _ -> TextWidgetInitializer() }
        // The image with label.
        registerWidget(registry, ImageWithLabelWidgetInitializer.IMAGE_WITH_LABEL_KEY) { r, _ ->
            ImageWithLabelWidgetInitializer(r.resolve(), r.resolve())
        }
    }
}
