/*
 * Wires the app's features into the dependency container. registerComponents hands each feature
 * assembly to the registry through addAssemblies, in two runs. Between and after those runs it
 * binds interfaces directly: an app-link presenter, handler, resolver and router, an app store
 * launcher, and a command under NotificationManager. Each binding lambda builds its instance from
 * the argument the registry passes it, either handing that argument over whole or calling get() on
 * it for one dependency. onCreate does no work.
 */
package com.allevan.lorroren

import com.allevan.lorroren.accountprovider.AccountProviderAssembly
import com.allevan.lorroren.appreview.AppReviewAssembly
import com.allevan.lorroren.color.ColorAssembly
import com.allevan.lorroren.commands.PresentAppStoreCommand
import com.allevan.lorroren.commands.system.CommandAssembly
import com.allevan.lorroren.counter.CounterAssembly
import com.allevan.lorroren.draftcontent.DraftContentAssembly
import com.allevan.lorroren.editorial.EditorialPageAssembly
import com.allevan.lorroren.filtering.FilteringAssembly
import com.allevan.lorroren.fullscreenmedia.FullScreenMediaAssembly
import com.allevan.lorroren.imageservice.ImageServiceAssembly
import com.allevan.lorroren.inbox.InboxAssembly
import com.allevan.lorroren.interests.InterestsAssembly
import com.allevan.lorroren.links.LinksAssembly
import com.allevan.lorroren.list.ListAssembly
import com.allevan.lorroren.multiproject.ProjectSwitcherAssembly
import com.allevan.lorroren.navigation.NavigationAssembly
import com.allevan.lorroren.navigation.localStorage.LayoutDataLocalStorageAssembly
import com.allevan.lorroren.notification.NotificationAssembly
import com.allevan.lorroren.onboarding.OnboardingAssembly
import com.allevan.lorroren.permissions.PermissionsAssembly
import com.allevan.lorroren.rootview.RootViewAssembly
import com.allevan.lorroren.sample.SampleAssembly
import com.allevan.lorroren.search.SearchAssembly
import com.allevan.lorroren.session.SessionAssembly
import com.allevan.lorroren.tabBar.TabBarAssembly
import com.allevan.lorroren.textstyle.subsystem.TextStyleAssembly
import com.allevan.lorroren.webview.WebviewAssembly
import com.allevan.lorroren.widgets.WidgetsAssembly
import hs.AppStoreLauncher
import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import kotlin.Unit
import mt.AppLinkPresenter
import mt.AppLinkRouter
import ot.AppLinkHandler
import oq.NotificationManager
import ut.LinkResolver

/**
 * Implements AssemblyCallback through registerComponents and onCreate, while the feature
 * assemblies in this document implement it through bind and unbind.
 */
internal class LorroRenAssembly : AssemblyCallback {

    /**
     * The calls run top to bottom, so the registry receives assemblies and bindings in the order
     * written here.
     */
    override fun registerComponents(registry: ServiceRegistry) {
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

        // Bound under Unit. The composite takes no constructor arguments, so it relies on
        // nothing registered before it.
        registry.register(AppLinkPresenter::class, Lifetime.PROVIDER, Unit) { AppLinkPresenterComposite() }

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

        // AppLinkHandlerImpl receives the registry's argument itself rather than one value taken
        // from it with get(), leaving it to look up what it needs.
        registry.register(AppLinkHandler::class, Lifetime.PROVIDER, Unit) { AppLinkHandlerImpl(it) }
        // get() takes its type from LinkResolverImpl's constructor parameter, so changing that
        // parameter changes what is looked up.
        registry.register(LinkResolver::class, Lifetime.PROVIDER, Unit) { LinkResolverImpl(it.get()) }

        // one shared instance per container
        registry.register(AppStoreLauncher::class, Lifetime.SINGLETON, Unit) { AppStoreLauncherImpl(it.get()) }

        // Keyed by PresentAppStoreCommand.key instead of Unit, so this NotificationManager binding
        // stays apart from others of the same type, such as RequestAppReviewCommand under its own
        // key in AppReviewAssembly.
        registry.register(NotificationManager::class, Lifetime.PROVIDER, PresentAppStoreCommand.key) { PresentAppStoreCommand(it.get()) }

        // Bound under Unit, beside the presenter, handler and resolver bindings above.
        registry.register(AppLinkRouter::class, Lifetime.PROVIDER, Unit) { AppLinkRouterImpl(it.get()) }
    }

    /**
     * Receives the app configuration but does nothing with it; all setup in this class happens in
     * registerComponents.
     */
    override fun onCreate(context: AppConfig) {
    }
}
