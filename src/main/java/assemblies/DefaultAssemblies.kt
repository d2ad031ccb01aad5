@file:JvmName("DefaultAssembliesKt")

package assemblies

import app.assembly.AssemblyCallback
import com.allevan.onetrust.OneTrustAssembly
import com.allevan.leapmobile.core.CoreAssembly
import com.allevan.leapmobile.lorroren.navigation.localStorage.LayoutDataLocalStorageAssembly
import com.allevan.leapmobile.lorroren.session.SessionAssembly

/**
 * Every top-level assembly the app loads at start, before the app's own MainAppAssembly. Grows to
 * LeapMobileAssembly (core and event assemblies) as those come into the build.
 */
val DefaultAssemblies: List<AssemblyCallback> = listOf(
    StartAssembly(),
    CoreAssembly(),
    // LorroRenAssembly's sub-assemblies that compile, until LorroRenAssembly does
    LayoutDataLocalStorageAssembly(),
    SessionAssembly(),
    com.allevan.leapmobile.lorroren.rootview.RootViewAssembly(),
    com.allevan.leapmobile.lorroren.navigation.NavigationAssembly(),
    com.allevan.leapmobile.lorroren.links.LinksAssembly(),
    com.allevan.leapmobile.lorroren.sample.SampleAssembly(),
    com.allevan.leapmobile.lorroren.commands.system.CommandAssembly(),
    com.allevan.leapmobile.lorroren.counter.CounterAssembly(),
    com.allevan.leapmobile.lorroren.accountprovider.AccountProviderAssembly(),
    com.allevan.leapmobile.lorroren.color.ColorAssembly(),
    com.allevan.leapmobile.lorroren.draftcontent.DraftContentAssembly(),
    com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleAssembly(),
    com.allevan.leapmobile.lorroren.widgets.WidgetsAssembly(),
    com.allevan.leapmobile.lorroren.fullscreenmedia.FullScreenMediaAssembly(),
    com.allevan.leapmobile.lorroren.multiproject.ProjectSwitcherAssembly(),
    com.allevan.leapmobile.lorroren.interests.InterestsAssembly(),
    // The consent feature (SDK, consent manager, recipe, OneTrust.ShowUI command)
    OneTrustAssembly(),
    com.allevan.leapmobile.lorroren.notification.NotificationAssembly(),
    // The tab bar feature and its view model, the image service
    com.allevan.leapmobile.lorroren.tabBar.TabBarAssembly(),
    com.allevan.leapmobile.lorroren.imageservice.ImageServiceAssembly(),
    // The event module: its database, stage repository, content recipe and the sub-assemblies
    // that compile (the automations)
    com.allevan.leapmobile.event.EventAssembly(),
    // The ticketing module's sub-assembly that compiles, until TicketingAssembly does: the
    // ticketing provider's API, repository and tickets condition
    com.allevan.leapmobile.ticketing.providers.garvivex.GarviVexAssembly(),
    // The attendee module's sub-assembly that compiles, until PelvaliaAssembly does: the microsite
    com.allevan.leapmobile.pelvalia.microsite.MicrositeAssembly(),
    // The permission checker the main activity observes
    com.allevan.leapmobile.lorroren.permissions.PermissionsAssembly(),
    com.allevan.leapmobile.lorroren.onboarding.OnboardingAssembly(),
    com.allevan.leapmobile.lorroren.webview.WebviewAssembly(),
    com.allevan.leapmobile.lorroren.editorial.EditorialPageAssembly(),
    com.allevan.leapmobile.lorroren.appreview.AppReviewAssembly(),
    // The list screens' filtering handler
    com.allevan.leapmobile.lorroren.filtering.FilteringAssembly(),
    // The notification inbox feature, its view model and repository
    com.allevan.leapmobile.lorroren.inbox.InboxAssembly(),
    // The search feature and its view model
    com.allevan.leapmobile.lorroren.search.SearchAssembly(),
)
