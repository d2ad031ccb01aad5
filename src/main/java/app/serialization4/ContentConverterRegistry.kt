/*
 * Holds a mutable list of converter registrations and a mutable set of supported classes for
 * callers to extend.
 */
package app.serialization4

import b80.h_2
import kotlin.reflect.KClass
import w70.d_2
import w70.e_2

internal class ContentConverterRegistry {
    val registeredConverters = mutableListOf<ConverterRegistration>()
    /**
     * A new mutable set is built from the union, so adding to it leaves both source collections
     * unchanged.
     */
    val supportedTypes: MutableSet<KClass<*>> = (DefaultSupportedTypes + AdditionalSupportedTypes).toMutableSet()

    internal class ConverterRegistration(
        val typeInfo: h_2,
        val contentTypeToSend: d_2,
        val converter: e_2,
    )
}
