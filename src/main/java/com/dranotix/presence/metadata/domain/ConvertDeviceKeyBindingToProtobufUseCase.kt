package com.dranotix.presence.metadata.domain

import com.dranotix.presence.metadata.domain.model.DeviceKeyBinding
import com.dranotix.presence.protobuf.PBAssertion
import com.dranotix.presence.protobuf.PBDeviceKeyBinding
import com.google.protobuf.ByteString

/**
 * Maps a [DeviceKeyBinding] to its protobuf form. The device's signature travels as an assertion
 * with the binding's format; without a signature no assertion is written.
 */
class ConvertDeviceKeyBindingToProtobufUseCase {
    operator fun invoke(deviceKeyBinding: DeviceKeyBinding): PBDeviceKeyBinding {
        val builder = PBDeviceKeyBinding.newBuilder()
            .setTimestamp(deviceKeyBinding.timestamp)
            .setDevicePublicKey(ByteString.copyFrom(deviceKeyBinding.devicePublicKey))
            .setDevicePublicKeySignature(ByteString.copyFrom(deviceKeyBinding.devicePublicKeySignature))
        deviceKeyBinding.deviceSignature?.let { signature ->
            builder.setAssertion(
                PBAssertion.newBuilder()
                    .setFormat(ByteString.copyFrom(byteArrayOf(deviceKeyBinding.format)))
                    .setSignature(ByteString.copyFrom(signature))
                    .build()
            )
        }
        return builder.build()
    }
}
