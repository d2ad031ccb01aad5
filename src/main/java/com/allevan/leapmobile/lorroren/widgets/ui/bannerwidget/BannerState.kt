/*
 * Holds a banner's display text and an optional button whose tap runs `onTap`.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget

data class BannerState(
    val title: String,
    val subtitle: String?,
    val button: Button?
) {
    data class Button(
        val text: String,
        val accessibilityLabel: String,
        val icon: String,
        val onTap: () -> Unit
    )
}
