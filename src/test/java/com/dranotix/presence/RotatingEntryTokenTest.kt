/*
 * Builds the rotating entry payload end to end and reads it back. signedPayload signs the
 * timestamp with the device key from the shared in-memory provider. It passes that signature, the
 * public key and the key's signature to the metadata use case, converts the metadata to protobuf
 * and wraps it with the secure token in a PBRetPayload. The signed test parses that payload,
 * checks each field and the signature, draws it as a PDF417 bitmap and rebuilds it one step later
 * to see it change. The other tests cover the encrypted format, which has no signature, and an
 * Aztec bitmap.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.dranotix.presence

import android.app.Application
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.protobuf.PBRetPayload
import com.dranotix.presence.signing.data.DeviceSigningRepositoryImpl
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.signing.local.DeviceBindingKeyStore
import com.dranotix.presence.signing.local.SystemKeyStoreProvider
import com.dranotix.presence.totp.TOTP
import com.dranotix.presence.util.toBase64
import com.dranotix.presence.util.toByteArray
import com.google.protobuf.ByteString
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.spec.ECGenParameterSpec

/**
 * The rotating entry barcode as the secure entry view model builds it: the device binding key
 * signs the current second, the metadata carries the event TOTP and the key binding, the payload
 * wraps the secure token, and the payload is drawn as a barcode that changes with each step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RotatingEntryTokenTest {

    /**
     * Key id whose Base64 is the store alias that the sign use case looks up.
     */
    private val keyId = byteArrayOf(9, 8, 7, 6)
    /**
     * Event secret as hex text; the expected TOTP below is computed from its bytes, two hex digits
     * per byte.
     */
    private val eventKey = "3132333435363738393031323334353637383930"
    private val secureToken = byteArrayOf(42, 43, 44, 45)
    private val createMetadata = CreateRetMetadataUseCase()
    private val convertMetadata = ConvertRetMetadataToProtobufUseCase(ConvertDeviceKeyBindingToProtobufUseCase())

    private fun signedPayload(
        signDeviceKey: SignDeviceKeyUseCase,
        now: Int,
        publicKey: ByteArray,
        publicKeySignature: ByteArray
    ): ByteArray = runBlocking {
        val signature = signDeviceKey.invoke(SigningDeviceKey(keyId, "SHA256withECDSA"), now.toByteArray())
        // A failed signing throws a ClassCastException here, which fails the test before any
        // payload is built.
        val deviceSignature = (signature as BaseResult.Success<ByteArray>).value
        val metadata = createMetadata(
            nowInEpochSeconds = now,
            eventKey = eventKey,
            deviceKeyBindingData = CreateRetMetadataUseCase.DeviceKeyBindingData(
                devicePublicKey = publicKey,
                devicePublicKeySignature = publicKeySignature,
                devicePublicKeySignatureSignature = deviceSignature
            )
        )
        // Serialized here and parsed again by the caller, so every check runs on the encoded form.
        PBRetPayload.newBuilder()
            .setSecureToken(ByteString.copyFrom(secureToken))
            .setMetadata(convertMetadata(metadata))
            .build()
            .toByteArray()
    }

    @Test
    fun signedTokenCarriesTheDeviceSignatureOfItsTimestampAndRotates() {
        // The provider's key map is shared, so it is cleared before this test's key pair goes in.
        InMemoryKeyStoreProvider.install()
        InMemoryKeyStoreProvider.storedKeys.clear()
        val keyPair = KeyPairGenerator.getInstance("EC")
            .apply { initialize(ECGenParameterSpec("secp256r1")) }
            .generateKeyPair()
        InMemoryKeyStoreProvider.storedKeys[keyId.toBase64()] = Pair(keyPair.private, keyPair.public)
        val signDeviceKey = SignDeviceKeyUseCase(
            DeviceSigningRepositoryImpl(DeviceBindingKeyStore(SystemKeyStoreProvider(InMemoryKeyStoreProvider.TYPE)))
        )
        val publicKey = keyPair.public.encoded
        // Any bytes serve as the public key signature, because the test only checks that they are
        // carried unchanged.
        val publicKeySignature = byteArrayOf(1, 1, 2, 3, 5, 8)
        val now = 1_765_000_000

        val payload = PBRetPayload.parseFrom(signedPayload(signDeviceKey, now, publicKey, publicKeySignature))

        assertArrayEquals(secureToken, payload.secureToken.toByteArray())
        val metadata = payload.metadata
        assertEquals(now, metadata.totp.timestamp)
        // The expected code comes from TOTP over the same seconds value, with each pair of hex
        // digits turned into one byte.
        val expectedTotp = TOTP(eventKey.chunked(2).map { it.toInt(16).toByte() }.toByteArray()).generateInt(now.toLong())
        assertEquals(expectedTotp, metadata.totp.eventTotp)
        // RET_FORMAT_SIGNED is expected because a device signature was supplied; the encrypted
        // test below gets the other format when the signature is null.
        assertArrayEquals(byteArrayOf(CreateRetMetadataUseCase.RET_FORMAT_SIGNED), metadata.retFormat.toByteArray())
        val binding = metadata.deviceKeyBinding
        assertEquals(now, binding.timestamp)
        assertArrayEquals(publicKey, binding.devicePublicKey.toByteArray())
        assertArrayEquals(publicKeySignature, binding.devicePublicKeySignature.toByteArray())
        // The assertion is the device's signature of the timestamp, checkable with its public key.
        val verifier = Signature.getInstance("SHA256withECDSA").apply { initVerify(keyPair.public) }
        verifier.update(now.toByteArray())
        assertTrue(verifier.verify(binding.assertion.signature.toByteArray()))

        // Drawn as the signed PDF417 barcode; the next 15 s step gives another barcode.
        val createBitmap = CreateTokenBitmapUseCase()
        // ISO-8859-1 maps each byte to exactly one character, so the binary payload passes into
        // the barcode as text without loss.
        val message = String(payload.toByteArray(), Charsets.ISO_8859_1)
        val bitmap = createBitmap(message, BarcodeType.Pdf417.Rotating.SignedAndEncrypted, 600, 200, null, false)
        assertNotNull(bitmap)
        assertTrue(bitmap!!.width > 0 && bitmap.height > 0)
        // now + 15 is the next 15 s step, so the event TOTP changes, and the payload bytes change
        // with it.
        val later = PBRetPayload.parseFrom(signedPayload(signDeviceKey, now + 15, publicKey, publicKeySignature))
        assertNotEquals(metadata.totp.eventTotp, later.metadata.totp.eventTotp)
        assertFalse(payload.toByteArray().contentEquals(later.toByteArray()))
    }

    @Test
    fun encryptedTokenHasNoAssertion() {
        // A null device signature marks the encrypted format: no assertion is written, and the
        // format byte is RET_FORMAT_ENCRYPTED.
        val metadata = createMetadata(
            nowInEpochSeconds = 100,
            eventKey = eventKey,
            deviceKeyBindingData = CreateRetMetadataUseCase.DeviceKeyBindingData(byteArrayOf(1), byteArrayOf(2), null)
        )
        val proto = convertMetadata(metadata)
        assertFalse(proto.deviceKeyBinding.hasAssertion())
        assertArrayEquals(byteArrayOf(CreateRetMetadataUseCase.RET_FORMAT_ENCRYPTED), proto.retFormat.toByteArray())
    }

    @Test
    fun aztecBarcodeIsDrawn() {
        // The Aztec encrypted type takes plain text here, and the test only checks that a bitmap
        // comes back.
        val bitmap = CreateTokenBitmapUseCase()("token::123456", BarcodeType.Aztec.Encrypted, 200, 200, null, false)
        assertNotNull(bitmap)
    }
}
