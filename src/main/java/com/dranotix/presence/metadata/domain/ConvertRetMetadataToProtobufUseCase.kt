/*
 * Converts RetMetadata into the PBMetadata protobuf of a RET payload. The event TOTP and its
 * timestamp are nested in a PBTotp, and the format byte becomes a ByteString. The device key
 * binding is delegated to the injected converter.
 */
package com.dranotix.presence.metadata.domain

import com.dranotix.presence.metadata.domain.model.RetMetadata
import com.dranotix.presence.protobuf.PBMetadata
import com.dranotix.presence.protobuf.PBTotp
import com.google.protobuf.ByteString

/**
 * Maps [RetMetadata] to the protobuf metadata of a RET payload.
 */
class ConvertRetMetadataToProtobufUseCase(
    private val convertDeviceKeyBindingToProtobufUseCase: ConvertDeviceKeyBindingToProtobufUseCase
) {
    /**
     * The format byte is wrapped as a one-byte ByteString, so RET_FORMAT_SIGNED (0x02) is sent as
     * the single byte 0x02, not as an integer field.
     */
    operator fun invoke(metadata: RetMetadata): PBMetadata =
        PBMetadata.newBuilder()
            .setTotp(
                PBTotp.newBuilder()
                    .setEventTotp(metadata.eventTOTP)
                    .setTimestamp(metadata.timestamp)
                    .build()
            )
            .setRetFormat(ByteString.copyFrom(byteArrayOf(metadata.retFormat)))
            .setDeviceKeyBinding(convertDeviceKeyBindingToProtobufUseCase(metadata.deviceKeyBinding))
            .build()
}
