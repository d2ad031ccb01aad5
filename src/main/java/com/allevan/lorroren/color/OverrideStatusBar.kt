package com.allevan.lorroren.color

import kotlinx.serialization.Serializable

/**
 * Either status bar style may be omitted and then stays null.
 */
@Serializable
internal data class OverrideStatusBar(
    val light: DefaultColors.StatusBar.Style? = null,
    val dark: DefaultColors.StatusBar.Style? = null,
)
