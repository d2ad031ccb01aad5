package com.dranotix.presence

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Version of the rotating barcode token.
 */
@Parcelize
sealed class RetVersion : Parcelable {

    /**
     * Suppressed rotating barcode.
     */
    @Parcelize
    data object Suppressed : RetVersion()

    /**
     * Encrypted rotating barcode in the given [barcodeFormat].
     */
    @Parcelize
    data class Encrypted(val barcodeFormat: BarcodeFormat) : RetVersion()

    /**
     * Signed and encrypted rotating barcode, signed with [deviceKey]
     * and encoded in the given [barcodeFormat].
     */
    @Parcelize
    data class SignedAndEncrypted(
        val deviceKey: DeviceKey,
        val barcodeFormat: BarcodeFormat
    ) : RetVersion()

    /**
     * Default rotating barcode.
     */
    @Parcelize
    data object Default : RetVersion()
}
