package com.dranotix.presence.metadata.domain

import com.dranotix.presence.metadata.domain.model.DeviceKeyBinding
import com.dranotix.presence.metadata.domain.model.RetMetadata
import com.dranotix.presence.totp.TOTP

/**
 * Builds the metadata of a rotating entry token (RET) for the moment [invoke] is given: the event
 * one-time password for that moment and the binding of the device's signing key.
 */
class CreateRetMetadataUseCase {

    /**
     * The device key binding as the token carries it. [devicePublicKeySignatureSignature] is the
     * device's signature of the timestamp; null for an encrypted (unsigned) RET.
     */
    class DeviceKeyBindingData(
        val devicePublicKey: ByteArray,
        val devicePublicKeySignature: ByteArray,
        val devicePublicKeySignatureSignature: ByteArray?
    )

    /**
     * @param eventKey the event's TOTP key as hex, as the default rotating barcode reads it.
     */
    operator fun invoke(
        nowInEpochSeconds: Int,
        eventKey: String,
        deviceKeyBindingData: DeviceKeyBindingData
    ): RetMetadata = RetMetadata(
        timestamp = nowInEpochSeconds,
        eventTOTP = TOTP(hexToBytes(eventKey)).generateInt(nowInEpochSeconds.toLong()),
        retFormat = if (deviceKeyBindingData.devicePublicKeySignatureSignature != null) {
            RET_FORMAT_SIGNED
        } else {
            RET_FORMAT_ENCRYPTED
        },
        deviceKeyBinding = DeviceKeyBinding(
            timestamp = nowInEpochSeconds,
            devicePublicKey = deviceKeyBindingData.devicePublicKey,
            devicePublicKeySignature = deviceKeyBindingData.devicePublicKeySignature,
            deviceSignature = deviceKeyBindingData.devicePublicKeySignatureSignature
        )
    )

    // Two hex digits per byte, high nibble first; a non-hex digit throws.
    private fun hexToBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { index ->
            ((hex[2 * index].digitToInt(16) shl 4) + hex[2 * index + 1].digitToInt(16)).toByte()
        }

    companion object {
        const val RET_FORMAT_ENCRYPTED: Byte = 0x01
        const val RET_FORMAT_SIGNED: Byte = 0x02
    }
}
