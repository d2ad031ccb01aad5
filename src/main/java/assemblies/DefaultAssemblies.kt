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
    // The ticketing module: the ticketing provider (GarviVex), the tickets-scan screen and the
    // ticket provider factory
    com.allevan.leapmobile.ticketing.TicketingAssembly(),
    // The attendee module: registration and device sessions, the profile sync and conditions, the
    // microsite, QR check-in, badges, event pass, survey, account deletion and logout
    com.allevan.leapmobile.pelvalia.PelvaliaAssembly(),
    com.allevan.ticketmaster.TicketmasterAssembly(),
    // The maps module: its recipe, locations, My Locations, the location list and detail screens
    com.allevan.maps.MapsAssembly(),
    // Firebase analytics, a metrics provider behind its consent switch
    com.allevan.firebase.FirebaseAssembly(),
)
