/*
 * Defines the SDK's light and dark Material 3 color schemes and a theme composable that wraps
 * content in MaterialTheme with one of them and the shared Shapes.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.authenticationsdk.TMAuthentication

val DarkColorScheme = darkColorScheme(
    primary = Blue700,
    onPrimary = Color.White,
    primaryContainer = Blue700,
    secondary = Blue700,
)

val LightColorScheme = lightColorScheme(
    primary = Blue700,
    onPrimary = Color.White,
    primaryContainer = Blue700,
    secondary = Blue700,
)

@Composable
fun AuthenticationTheme(
    customColors: TMAuthentication.ColorTheme = AuthenticationTheme.customColors,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {

    // darkTheme defaults to the system setting. For example, a dark system with default arguments
    // takes AuthenticationTheme.customColors.darkColors, so replacing that object changes the
    // colors for later calls.
    val colorScheme = if (darkTheme) {
        customColors.darkColors
    } else {
        customColors.lightColors
    }

    MaterialTheme(
        colorScheme = colorScheme,
        shapes = Shapes,
        content = content
    )
}
