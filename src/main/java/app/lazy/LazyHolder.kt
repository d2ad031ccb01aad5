/*
 * Holds four lazy provide results; each is built once, on first access to value.
 */
package app.lazy

object LazyHolder {
    val primaryLazy = lazy { provide(sharedDiRuntime()) }
    val secondaryLazy = lazy { provide(PlatformModule.module) }
    val tertiaryLazy = lazy { provide(surveyDiRuntime()) }
    val diagnosticsLazy = lazy { provide(leap_diagnostics_api()) }
}
