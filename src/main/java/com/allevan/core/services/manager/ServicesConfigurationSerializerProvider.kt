package com.allevan.core.services.manager

import kotlinx.serialization.KSerializer

/** Supplies the serializer used for the services start configuration. */
internal object ServicesConfigurationSerializerProvider : () -> KSerializer<Any> {
    /**
     * Returns a fresh serializer per call, cast unchecked to KSerializer<Any>.
     */
    override operator fun invoke() = ServicesConfigurationSerializer() as KSerializer<Any>
}
