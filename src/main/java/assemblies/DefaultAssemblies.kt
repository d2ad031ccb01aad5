@file:JvmName("DefaultAssembliesKt")

package assemblies

import app.assembly.AssemblyCallback
import com.allevan.onetrust.OneTrustAssembly
import com.allevan.leapmobile.LeapMobileAssembly

/**
 * Every top-level assembly the app loads at start, before the app's own MainAppAssembly.
 */
val DefaultAssemblies: List<AssemblyCallback> = listOf(
    StartAssembly(),
    // The app's modules: core, the interface kit (every feature assembly and the services they
    // share), event, attendee (Pelvalia) and ticketing
    LeapMobileAssembly(),
    // The consent feature (SDK, consent manager, recipe, OneTrust.ShowUI command)
    OneTrustAssembly(),
    com.allevan.ticketmaster.TicketmasterAssembly(),
    // The maps module: its recipe, locations, My Locations, the location list and detail screens
    com.allevan.maps.MapsAssembly(),
    // Firebase analytics, a metrics provider behind its consent switch
    com.allevan.firebase.FirebaseAssembly(),
)
