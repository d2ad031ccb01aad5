/*
 * Lists the signature algorithms a stored device key may use, with each entry's COSE identifier,
 * curve, key algorithm and digest names. It also maps entries to and from
 * DeviceKey.SignatureAlgorithmName. ES256 is the only entry.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey

internal enum class DbSignatureAlgorithm(
    val algorithmName: String,
    val coseAlgorithmIdentifier: Int,
    val curve: String,
    val encryptionAlgorithm: String,
    val digestAlgorithm: String
) {
    ES256(
        algorithmName = DeviceKey.SignatureAlgorithmName.SHA256withECDSA.algorithmName,
        coseAlgorithmIdentifier = -7,
        curve = "secp256r1",
        encryptionAlgorithm = "EC",
        digestAlgorithm = "SHA-256"
    );

    /**
     * The exhaustive when has no else, so adding an entry without a mapping fails to compile.
     */
    fun toName(): DeviceKey.SignatureAlgorithmName = when (this) {
        ES256 -> DeviceKey.SignatureAlgorithmName.SHA256withECDSA
    }

    companion object {
        /**
         * Returns null when no entry matches; with ES256 alone, only -7 gives a result.
         */
        fun fromCoseAlgorithmIdentifier(coseAlgorithmIdentifier: Int): DbSignatureAlgorithm? =
            entries.firstOrNull { it.coseAlgorithmIdentifier == coseAlgorithmIdentifier }

        fun fromName(signatureAlgorithmName: DeviceKey.SignatureAlgorithmName): DbSignatureAlgorithm =
            when (signatureAlgorithmName) {
                DeviceKey.SignatureAlgorithmName.SHA256withECDSA -> ES256
            }
    }
}
