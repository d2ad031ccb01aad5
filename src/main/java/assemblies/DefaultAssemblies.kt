@file:JvmName("DefaultAssembliesKt")

package assemblies

import app.assembly.AssemblyCallback
import com.allevan.onetrust.OneTrustAssembly

/**
 * Every top-level assembly the app loads at start, before the app's own MainAppAssembly. Grows to
 * LeapMobileAssembly (core and event assemblies) as those come into the build.
 */
val DefaultAssemblies: List<AssemblyCallback> = listOf(StartAssembly(), OneTrustAssembly())
