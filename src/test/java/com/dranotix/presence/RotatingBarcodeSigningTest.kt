/*
 * Checks the device-signing path and the TOTP generator apart from any UI. Setup wires the sign
 * use case over a repository, over a key store that reads from the in-memory provider type. Each
 * test then seeds that provider's shared key map, or leaves it empty, before signing. Signing
 * succeeds only with a key stored under the Base64 alias and a known algorithm, and every other
 * case must come back as a generic error. The TOTP tests pin the 15 s step and the rejection of an
 * empty key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.dranotix.presence

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.signing.data.DeviceSigningRepositoryImpl
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.signing.local.DeviceBindingKeyStore
import com.dranotix.presence.signing.local.SystemKeyStoreProvider
import com.dranotix.presence.totp.TOTP
import com.dranotix.presence.util.toBase64
import com.dranotix.presence.util.toByteArray
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.spec.ECGenParameterSpec

/**
 * The rotating entry barcode: the device binding key signs the barcode's timestamp, and the
 * barcode's one-time passwords change with each 15 s step.
 */
class RotatingBarcodeSigningTest {

    private val keyId = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
    private lateinit var signDeviceKey: SignDeviceKeyUseCase

    @Before
    fun setUp() {
        InMemoryKeyStoreProvider.install()
        // The key map is shared by all tests, so a key left by an earlier test would let the
        // missing-key case sign successfully.
        InMemoryKeyStoreProvider.storedKeys.clear()
        signDeviceKey = SignDeviceKeyUseCase(
            DeviceSigningRepositoryImpl(
                DeviceBindingKeyStore(SystemKeyStoreProvider(InMemoryKeyStoreProvider.TYPE))
            )
        )
    }

    @Test
    fun signsTheTimestampWithTheDeviceBindingKey() = runBlocking {
        val keyPair = KeyPairGenerator.getInstance("EC")
            .apply { initialize(ECGenParameterSpec("secp256r1")) }
            .generateKeyPair()
        // The key store alias is the Base64 of the key id, as the authentication SDK stores it.
        InMemoryKeyStoreProvider.storedKeys[keyId.toBase64()] = Pair(keyPair.private, keyPair.public)
        val now = 1_700_000_000
        // The signed bytes are the four bytes of the Int timestamp, and the verifier below must be
        // fed exactly the same bytes.
        val result = signDeviceKey.invoke(SigningDeviceKey(keyId, "SHA256withECDSA"), now.toByteArray())

        assertTrue(result.toString(), result is BaseResult.Success<*>)
        val signature = (result as BaseResult.Success<ByteArray>).value
        val verifier = Signature.getInstance("SHA256withECDSA").apply { initVerify(keyPair.public) }
        verifier.update(now.toByteArray())
        assertTrue(verifier.verify(signature))
        // Pins the exact bytes toByteArray gives for this timestamp, so a change in that encoding
        // shows up here and not only as failing signatures.
        assertArrayEquals(byteArrayOf(0x65, 0x53, 0xF1.toByte(), 0x00), now.toByteArray())
    }

    @Test
    fun missingKeyIsAGenericErrorSoTheBarcodeFallsBackToEncrypted() = runBlocking {
        // Nothing is stored under the key id, because setUp cleared the map.
        val result = signDeviceKey.invoke(SigningDeviceKey(keyId, "SHA256withECDSA"), 1.toByteArray())
        assertTrue(result.toString(), result is BaseResult.GenericError)
    }

    @Test
    fun aDeviceKeyWithNoStoredCertificateChainIsAGenericError() {
        val chainOf = SafetixDeviceCertificateChainGenerator(SafetixSystemKeyStoreProvider(InMemoryKeyStoreProvider.TYPE))
        assertTrue(chainOf(keyId) is BaseResult.GenericError)
    }

    @Test
    fun unknownAlgorithmIsAGenericError() = runBlocking {
        // A 256-bit EC key is enough here, since the failure must come from the algorithm name
        // alone.
        val keyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        InMemoryKeyStoreProvider.storedKeys[keyId.toBase64()] = Pair(keyPair.private, keyPair.public)
        val result = signDeviceKey.invoke(SigningDeviceKey(keyId, "NoSuchAlgorithm"), 1.toByteArray())
        assertTrue(result.toString(), result is BaseResult.GenericError)
    }

    @Test
    fun totpRotatesEveryStepAndIsStableWithinOne() {
        val totp = TOTP("12345678901234567890".toByteArray())
        // With 15 s steps, 1_000_000_005 / 15 = 66_666_667. 1_000_000_009 falls in that same step,
        // while 1_000_000_020 gives 66_666_668, the next step.
        val first = totp.generate(1_000_000_005.0, false)
        assertEquals(6, first.length)
        // Same 15 s step, same password; milliseconds give the same result.
        assertEquals(first, totp.generate(1_000_000_009.0, false))
        // With the flag true the value is read as milliseconds: 1_000_000_009_000 ms is
        // 1_000_000_009 s, which is the same step.
        assertEquals(first, totp.generate(1_000_000_009_000.0, true))
        assertNotEquals(first, totp.generate(1_000_000_020.0, false))
    }

    @Test(expected = InstantiationException::class)
    fun emptyKeyIsRejected() {
        TOTP(ByteArray(0))
    }
}
