/*
 * Gathers the app's feature assemblies into one service registry and registers a handful of
 * services directly. The `bind` method does two kinds of work. It adds child assemblies through
 * `addAssemblies`, and it registers inline factory lambdas through `register`. Each lambda takes a
 * context and a key and builds its service, getting its dependencies through `context.resolve()`.
 * Because those `resolve` calls sit inside the lambdas, they run only when a lambda is invoked,
 * not while `bind` records the registration. Most direct registrations use `Unit` as the key. The
 * two command handlers instead use command keys, so both can share one type.
 */
package com.allevan.leapmobile.lorroren

import app.assembly.AssemblyCallback
import dialogcommand.ParameterizedCommandHandler
import app.navigation2.AppStoreCommandFactory
import app.navigation2.LocationSettingsCommandFactory
import app.inbox.api.NotificationsApi
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.html.TabBarRepository
import app.ui2.ComposeBinder
import app.ui2.ConcreteAppOverlay
import app.resolution.resolve
import android.content.Context
import app.ui2.ViewModelArgsFactory
import app.lambdas.IKViewBuilder
import com.allevan.leapmobile.lorroren.accountprovider.AccountProviderAssembly
import com.allevan.leapmobile.lorroren.appreview.AppReviewAssembly
import com.allevan.leapmobile.lorroren.color.ColorAssembly
import com.allevan.leapmobile.lorroren.commands.PresentAppStoreCommand
import com.allevan.leapmobile.lorroren.commands.PresentLocationSettingsCommand
import com.allevan.leapmobile.lorroren.commands.system.CommandAssembly
import com.allevan.leapmobile.lorroren.counter.CounterAssembly
import com.allevan.leapmobile.lorroren.draftcontent.DraftContentAssembly
import com.allevan.leapmobile.lorroren.editorial.EditorialPageAssembly
import com.allevan.leapmobile.lorroren.filtering.FilteringAssembly
import com.allevan.leapmobile.lorroren.fullscreenmedia.FullScreenMediaAssembly
import com.allevan.leapmobile.lorroren.imageservice.ImageServiceAssembly
import com.allevan.leapmobile.lorroren.inbox.InboxAssembly
import com.allevan.leapmobile.lorroren.list.ListAssembly
import com.allevan.leapmobile.lorroren.interests.InterestsAssembly
import com.allevan.leapmobile.lorroren.links.LinksAssembly
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitcherAssembly
import com.allevan.leapmobile.lorroren.navigation.NavigationAssembly
import com.allevan.leapmobile.lorroren.navigation.localStorage.LayoutDataLocalStorageAssembly
import com.allevan.leapmobile.lorroren.notification.NotificationAssembly
import com.allevan.leapmobile.lorroren.onboarding.OnboardingAssembly
import com.allevan.leapmobile.lorroren.permissions.PermissionsAssembly
import com.allevan.leapmobile.lorroren.rootview.RootViewAssembly
import com.allevan.leapmobile.lorroren.sample.SampleAssembly
import com.allevan.leapmobile.lorroren.search.SearchAssembly
import com.allevan.leapmobile.lorroren.session.SessionAssembly
import com.allevan.leapmobile.lorroren.tabBar.TabBarAssembly
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleAssembly
import com.allevan.leapmobile.lorroren.webview.WebviewAssembly
import com.allevan.leapmobile.lorroren.widgets.WidgetsAssembly

/**
 * Its whole behaviour lives in `bind`, and it holds no fields or state of its own.
 */
internal class LorroRenAssembly :
    AssemblyCallback {
    /**
     * Makes 28 `addAssemblies` calls in two batches of fourteen and 7 `register` calls. A service
     * with one implementation for its type is keyed by `Unit`. Only the
     * `ParameterizedCommandHandler` registrations carry a real key.
     */
    override fun bind(registry: ServiceRegistry) {
        // First batch, covering storage, onboarding and root view through the editorial page. Each
        // assembly is a fresh instance passed in its own call.
        registry.addAssemblies(LayoutDataLocalStorageAssembly())
        registry.addAssemblies(OnboardingAssembly())
        registry.addAssemblies(RootViewAssembly())
        registry.addAssemblies(TabBarAssembly())
        registry.addAssemblies(NavigationAssembly())
        registry.addAssemblies(SampleAssembly())
        registry.addAssemblies(WebviewAssembly())
        registry.addAssemblies(ColorAssembly())
        registry.addAssemblies(WidgetsAssembly())
        registry.addAssemblies(FullScreenMediaAssembly())
        registry.addAssemblies(PermissionsAssembly())
        registry.addAssemblies(LinksAssembly())
        registry.addAssemblies(ProjectSwitcherAssembly())
        registry.addAssemblies(EditorialPageAssembly())

        // Builds the factory from the resolution context itself rather than from resolved
        // services. The `key` argument is ignored.
        registry.register(ViewModelArgsFactory::class, Lifetime.PROVIDER, Unit) { context, key ->
            ViewModelArgsFactory(context)
        }

        // Second batch of fourteen, covering commands, filtering and image service through draft
        // content. As in the first batch, each assembly gets its own `addAssemblies` call.
        registry.addAssemblies(CommandAssembly())
        registry.addAssemblies(FilteringAssembly())
        registry.addAssemblies(ImageServiceAssembly())
        registry.addAssemblies(SearchAssembly())
        registry.addAssemblies(InboxAssembly())
        registry.addAssemblies(SessionAssembly())
        registry.addAssemblies(TextStyleAssembly())
        registry.addAssemblies(CounterAssembly())
        registry.addAssemblies(AppReviewAssembly())
        registry.addAssemblies(AccountProviderAssembly())
        registry.addAssemblies(NotificationAssembly())
        registry.addAssemblies(ListAssembly())
        registry.addAssemblies(InterestsAssembly())
        registry.addAssemblies(DraftContentAssembly())

        // Every service of the builder is taken from the context.
        registry.register(IKViewBuilder::class, Lifetime.PROVIDER, Unit) { context, key ->
            IKViewBuilder(
                colorRepository = context.resolve(),
                textStyleRepository = context.resolve(),
                localizationService = context.resolve(),
                imageService = context.resolve(),
                resources = context.resolve<Context>().resources,
            )
        }
        // The tab bar's repository holds only its own scope and dispatcher.
        registry.register(TabBarRepository::class, Lifetime.PROVIDER, Unit) { context, key ->
            TabBarRepository()
        }

        // This is the only Lifetime.SINGLETON registration in this file: the inbox's API client.
        registry.register(NotificationsApi::class, Lifetime.SINGLETON, Unit) { context, key ->
            NotificationsApi()
        }

        // Command handlers are registered under the key of the command they handle.
        // Each factory is called with the services it takes, resolved from the context.
        registry.register(ParameterizedCommandHandler::class, Lifetime.PROVIDER, PresentAppStoreCommand.key) { context, _ ->
            AppStoreCommandFactory(context.resolve(), context.resolve())
        }
        // Registers under the same `ParameterizedCommandHandler` type as the app store factory
        // above. Only the key argument, here `commandKey` rather than `key`, tells the two
        // registrations apart.
        registry.register(ParameterizedCommandHandler::class, Lifetime.PROVIDER, PresentLocationSettingsCommand.commandKey) { context, _ ->
            LocationSettingsCommandFactory(context.resolve(), context.resolve())
        }

        // ComposeBinder is the interface; the app overlay implements it.
        registry.register(ComposeBinder::class, Lifetime.PROVIDER, Unit) { context, key ->
            ConcreteAppOverlay(
                sessionStore = context.resolve(),
                signInState = context.resolve(),
                dialogs = context.resolve(),
                stringProvider = context.resolve(),
                draftState = context.resolve(),
                privacyPreferences = context.resolve(),
            )
        }
    }
}
