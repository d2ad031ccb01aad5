/*
 * Supplies the generated serializer of DefaultColors.StatusBar.Style, cast to KSerializer<Any>,
 * through a no-argument function object.
 */
package com.allevan.lorroren.color

import kotlinx.serialization.KSerializer

@Suppress("unused")
object StatusBarStyleSerializerProvider : () -> KSerializer<Any> {

    override fun invoke(): KSerializer<Any> =
        DefaultColors.StatusBar.Style.serializer() as KSerializer<Any>
}
