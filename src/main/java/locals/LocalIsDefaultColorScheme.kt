package locals

import androidx.compose.runtime.compositionLocalOf

/**
 * Whether the tickets SDK draws with its default colour scheme, when a screen says so. Written for
 * this build from its caller (TicketsSDKTheme): null (nothing provided) leaves the choice to the
 * theme, which uses the default scheme when the client gave no primary colour of its own.
 */
val LocalIsDefaultColorScheme = compositionLocalOf<Boolean?> { null }
