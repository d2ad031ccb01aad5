package com.dranotix.tickets.util.extensions

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Applies maximum screen brightness for the lifetime of the composable using this modifier.
 */
internal data class MaximizeBrightnessElement(
    val brightness: Float = 1.0f,
) : ModifierNodeElement<BrightnessNode>() {
    override fun create() = BrightnessNode(brightness)

    /**
     * Runs when the element's brightness differs; the node keeps its first captured original.
     */
    override fun update(node: BrightnessNode) {
        node.brightness = brightness
        node.applyBrightness()
    }
}
