package com.dranotix.tickets.util.darkmode

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * True when the current configuration is in night mode. uiMode also carries other mode bits, so
 * only the night bits are compared.
 */
@Composable
@ReadOnlyComposable
fun isNightMode(): Boolean =
    LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
