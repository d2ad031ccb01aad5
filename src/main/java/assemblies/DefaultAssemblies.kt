@file:JvmName("DefaultAssembliesKt")

package assemblies

import app.assembly.AssemblyCallback
import com.allevan.onetrust.OneTrustAssembly
import com.allevan.leapmobile.core.CoreAssembly
import com.allevan.leapmobile.lorroren.LorroRenAssembly

/**
 * Every top-level assembly the app loads at start, before the app's own MainAppAssembly. Grows to
 * LeapMobileAssembly (core and event assemblies) as those come into the build.
 */
val DefaultAssemblies: List<AssemblyCallback> = listOf(
    StartAssembly(),
    CoreAssembly(),
    // The interface kit: every feature assembly and the services they share
    LorroRenAssembly(),
    // The consent feature (SDK, consent manager, recipe, OneTrust.ShowUI command)
    OneTrustAssembly(),
    // The event module: its database, stage repository, content recipe and the sub-assemblies
    // that compile (the automations)
    com.allevan.leapmobile.event.EventAssembly(),
    // The ticketing module's sub-assembly that compiles, until TicketingAssembly does: the
    // ticketing provider's API, repository and tickets condition
    com.allevan.leapmobile.ticketing.providers.garvivex.GarviVexAssembly(),
    // The attendee module's sub-assembly that compiles, until PelvaliaAssembly does: the microsite
    com.allevan.leapmobile.pelvalia.microsite.MicrositeAssembly(),
    // ... and the survey, logout and account deletion screens, until PelvaliaAssembly does
    com.allevan.leapmobile.pelvalia.survey.SurveyAssembly(),
    com.allevan.leapmobile.pelvalia.logout.LogoutAssembly(),
    com.allevan.leapmobile.pelvalia.account.deletion.AccountDeletionAssembly(),
    com.allevan.ticketmaster.TicketmasterAssembly(),
    // The maps module: its recipe, locations, My Locations, the location list and detail screens
    com.allevan.maps.MapsAssembly(),
    // Firebase analytics, a metrics provider behind its consent switch
    com.allevan.firebase.FirebaseAssembly(),
)
