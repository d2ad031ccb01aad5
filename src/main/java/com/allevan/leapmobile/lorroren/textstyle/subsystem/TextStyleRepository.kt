/*
 * Contract for resolving a text style from a scope path with ordered fallbacks, and for collecting
 * configuration updates.
 */
package com.allevan.leapmobile.lorroren.textstyle.subsystem

import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes

interface TextStyleRepository {
    fun resolve(
        levels: List<String>,
        textStyle: TextStyleSizes,
        vararg fallbacks: TextStyles
    ): TextStyles
    suspend fun collectConfig()
}
