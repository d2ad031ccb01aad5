/*
 * Generates an EC signing key pair inside the key store provider, stores it under the device key
 * id's Base64 alias and ties it to an attestation challenge; any failure yields null.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec

internal class SafetixDeviceKeyPairGenerator(private val keyStoreProvider: SafetixSystemKeyStoreProvider) {
    @Suppress("TooGenericExceptionCaught")
    operator fun invoke(
        deviceKeyId: ByteArray,
        challenge: ByteArray,
        signatureAlgorithm: DbSignatureAlgorithm
    ): KeyPair? {
        return try {
            // The store name doubles as the JCA provider name, so the provider must be registered
            // under the same name as the key store type.
            val keyPairGenerator = KeyPairGenerator.getInstance(
                signatureAlgorithm.encryptionAlgorithm,
                keyStoreProvider.getKeyStoreName()
            )

            // Keys are limited to signing, need no user authentication to use, and carry the
            // challenge in their attestation certificate; the curve and digest come from the
            // signature algorithm.
            val parameterSpec = KeyGenParameterSpec.Builder(
                deviceKeyId.toBase64(),
                KeyProperties.PURPOSE_SIGN
            )
                .setAlgorithmParameterSpec(ECGenParameterSpec(signatureAlgorithm.curve))
                .setUserAuthenticationRequired(false)
                .setAttestationChallenge(challenge)
                .setDigests(signatureAlgorithm.digestAlgorithm)
                .build()

            keyPairGenerator.initialize(parameterSpec)
            // Generating the pair also writes it to the store under the alias, which the chain
            // generator and later lookups then read.
            keyPairGenerator.generateKeyPair()
        } catch (e: Exception) {
            // Every failure, including an unsupported curve or digest, collapses into null, so
            // callers only learn that no key was made.
            null
        }
    }
}
