@file:JvmName("DefaultAssembliesKt")

package assemblies

import app.assembly.AssemblyCallback
val DefaultAssemblies: List<AssemblyCallback> = listOf(
    StartAssembly(),
    CoreAssembly(),
    // s2nav: LorroRenAssembly's sub-assemblies that compile, until LorroRenAssembly does
    LayoutDataLocalStorageAssembly(),
)

/**
 * Every top-level assembly the app loads at start, before the app's own MainAppAssembly. Grows to
 * LeapMobileAssembly (core and event assemblies) as those come into the build.
 */
val DefaultAssemblies: List<AssemblyCallback> = listOf(
    StartAssembly(),
    CoreAssembly(),
    // s2nav: LorroRenAssembly's sub-assemblies that compile, until LorroRenAssembly does
    LayoutDataLocalStorageAssembly(),
)
