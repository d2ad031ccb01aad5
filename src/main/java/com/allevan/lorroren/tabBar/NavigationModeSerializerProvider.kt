/*
 * Implements a no-argument function that returns the NavigationMode serializer of TabBarData, cast
 * unchecked to KSerializer<Any>.
 */
package com.allevan.lorroren.tabBar

import kotlinx.serialization.KSerializer

object NavigationModeSerializerProvider : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        return TabBarData.NavigationMode.serializer() as KSerializer<Any>
    }
}
