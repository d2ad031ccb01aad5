/*
 * Holds the mutable default light and dark color pair that the AuthenticationTheme composable
 * reads when no colors are passed.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import com.dranotix.authenticationsdk.TMAuthentication

internal object AuthenticationTheme {
    var customColors: TMAuthentication.ColorTheme = TMAuthentication.ColorTheme(
        LightColorScheme,
        DarkColorScheme
    )
}
