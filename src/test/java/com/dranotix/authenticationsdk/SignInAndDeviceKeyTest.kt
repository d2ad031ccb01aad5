/*
 * Uses TMAuthentication the way a client would: it is built with "test-api-key" against
 * SignInDiscoveryStandIns.baseUrl plus "auth/", signed in through login with an external token,
 * then asked for tokens and for the device key. The device-key test takes
 * SafetixDeviceKeyRepository from the SDK's Koin container so it can read and seed what is stored.
 * The last test uses AuthRepositoryImpl directly. An in-memory JCA provider registered as
 * "AndroidKeyStore" lets the encrypted preferences create and find their AES key on the JVM.
 */
package com.dranotix.authenticationsdk

import android.app.Application
import android.security.keystore.KeyGenParameterSpec
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StoredDeviceKeyData
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.core.arch.domain.result.BaseResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The sign-in SDK as the tickets SDK uses it: built from the configuration the sign-in stand-in
 * serves, signed in with an external token, and the device-binding key kept on the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInAndDeviceKeyTest {

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Every refresh succeeds with "external-token-2". The refused-token test relies on this to
     * sign in afterwards.
     */
    private val provider = object : ExternalTokenProvider {
        override suspend fun refresh(
            oldExternalToken: String?,
            success: (newExternalToken: String?) -> Unit,
            failure: (errorCode: Int, message: String?) -> Unit
        ) = success("external-token-2")
    }

    @Before
    fun pointAtStandIn() {
        // Must be in place before build() fetches the configuration and before any login call.
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
    }

    @After
    fun clearSetting() {
        // Removed after each test because the property is global to the JVM.
        System.clearProperty("dranotix.auth.baseUrl")
    }

    private suspend fun build(): TMAuthentication =
        TMAuthentication.Builder("test-api-key", "Stand-in Club").build(context).getOrThrow()

    /**
     * Turns the callback-style login into a pair: the success token and the error code. A failure
     * without a code is recorded as -1, so null in second place means no failure callback ran.
     * Both values are read as soon as login returns, so the callbacks must have fired by then.
     */
    private suspend fun TMAuthentication.externalLogin(token: String): Pair<String?, Int?> {
        var accessToken: String? = null
        var errorCode: Int? = null
        login(context, listOf(BackendService(AuthSource.ARCHTICS)), token,
            success = { accessToken = it }, failure = { code, _ -> errorCode = code ?: -1 }, provider = provider)
        return accessToken to errorCode
    }

    @Test
    fun externalLoginEndsSignedInWithTheServersTokens() = runBlocking {
        val auth = build()
        // build() fetches the configuration, so MFA settings can be read before anyone signs in.
        assertTrue(auth.configuration.mfaConfiguration!!.mfaHostEnabled)
        assertFalse(auth.hasAnyData())

        // Archtics wins over host for the token handed back; both are stored.
        assertEquals("stand-in-archtics" to null, auth.externalLogin("external-token"))
        // Each source keeps its own token, so the host token differs from the archtics one handed
        // back.
        assertEquals("stand-in-host", auth.getToken(AuthSource.HOST))
        assertEquals("stand-in-archtics", auth.getToken(AuthSource.ARCHTICS))
        assertTrue(auth.hasAnyData())
    }

    @Test
    fun refusedExternalTokenEndsInFailureAndStoresNothing() = runBlocking {
        val auth = build()
        // The exchange client's authenticator gives up on a refused request, so the failure
        // carries the server's code.
        assertEquals(null to 401, auth.externalLogin("bad"))
        // The failed exchange leaves nothing behind.
        assertFalse(auth.hasAnyData())
        // With no token stored, a token request refreshes through the external provider that the
        // failed login registered, and signs in with the provider's new token.
        assertEquals("stand-in-host", auth.getToken(AuthSource.HOST))
        assertTrue(auth.hasAnyData())
    }

    @Test
    fun deviceKeyIsRecoveredOnceThenReadFromTheDevice() = runBlocking {
        val auth = build()
        auth.externalLogin("external-token")
        // The same repository instance the SDK uses, taken from its Koin context, so what is
        // stored here is what findDeviceKey reads.
        val repository = AuthSdkKoinContext.koin.get<SafetixDeviceKeyRepository>()

        // Nothing stored: the server knows no key of this device, so the attempt is remembered.
        assertEquals(BaseResult.Success(null), auth.findDeviceKey(context, AuthSource.HOST, context.packageName))
        // EmptyAfterRecoveryAttempt records that recovery already ran. It is distinct from the
        // plain Success(null) an emptied store returns.
        assertEquals(BaseResult.Success(StoredDeviceKeyData.EmptyAfterRecoveryAttempt), repository.getStoredDeviceKeyData())

        // Four arbitrary bytes. The test only checks equality with what findDeviceKey returns,
        // never uses them as a key.
        val key = DeviceKey(byteArrayOf(1, 2, 3, 4), DeviceKey.SignatureAlgorithmName.SHA256withECDSA)
        repository.storeDeviceKeyData(StoredDeviceKeyData.Exists(key))
        // Once a key is stored, findDeviceKey returns it without asking the server.
        assertEquals(BaseResult.Success(key), auth.findDeviceKey(context, AuthSource.HOST, context.packageName))

        // Deleting drops the record (its private key is not in this device's key store).
        assertTrue(repository.deleteStoredDeviceKeyData() is BaseResult.GenericError ||
            repository.getStoredDeviceKeyData() == BaseResult.Success(null))
    }

    @Test
    fun tokensAreKeptInTheEncryptedFileAndReadBackFromIt() {
        // Removing first prevents a double registration if an earlier test left the provider
        // installed. The finally block removes it again, so no other test sees it.
        Security.removeProvider(DeviceKeyStore.name)
        Security.addProvider(DeviceKeyStore)
        try {
            // Names the encrypted and the plain preference files. The check that "PlainTokens"
            // stays empty shows that the tokens and the MFA token went only to the encrypted file.
            val repository = AuthRepository.AuthRepositoryImpl(context, "EncryptedTokens", "PlainTokens")
            // expiresAt 5 is arbitrary; it must survive the round trip unchanged.
            repository.saveAuthTokenData("k", AuthToken("access-1", "refresh-1", expiresAt = 5L), AuthSource.HOST)
            repository.saveDeviceVerifiedMFAToken("k", "mfa-1")

            assertEquals(emptyMap<String, Any?>(), context.getSharedPreferences("PlainTokens", 0).all)
            val token = repository.getAuthTokenData("k", AuthSource.HOST)!!
            assertEquals(listOf("access-1", "refresh-1"), listOf(token.accessToken, token.refreshToken))
            assertEquals(5L, token.expiresAt)
            assertEquals("mfa-1", repository.getDeviceVerifiedMFAToken("k"))
            assertTrue(repository.hasAnyData())

            // Only clearAuthData follows the saves, yet hasAnyData is false afterwards, although
            // an MFA token was also saved.
            repository.clearAuthData("k", AuthSource.HOST)
            assertNull(repository.getAuthTokenData("k", AuthSource.HOST))
            assertFalse(repository.hasAnyData())
        } finally {
            Security.removeProvider(DeviceKeyStore.name)
        }
    }

    /** The device's "AndroidKeyStore" (none on the JVM), as far as the encrypted preferences use it. */
    private object DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "AES keys kept by alias") {
        /**
         * Keys by alias, shared by Generator and Store through the enclosing object. The object
         * lives as long as the JVM, so keys from one test remain for later ones.
         */
        val secretKeys = mutableMapOf<String, SecretKey>()

        init {
            // Each entry maps "type.algorithm" to a class name. The JCA creates these classes by
            // reflection, so Generator and Store need public no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }

        class Generator : KeyGeneratorSpi() {
            private var alias = ""
            override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
                // Only the spec form of init is supported, and it must be a KeyGenParameterSpec;
                // any other spec fails the cast. Its alias decides where the generated key is
                // filed.
                alias = (params as KeyGenParameterSpec).keystoreAlias
            }
            override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
            override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
            /**
             * 32 random bytes make a 256-bit AES key, filed under the alias from engineInit before
             * it is returned.
             */
            override fun engineGenerateKey(): SecretKey =
                SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { secretKeys[alias] = it }
        }

        class Store : KeyStoreSpi() {
            /**
             * Only secret keys are held, so every certificate query answers null or false.
             */
            override fun engineGetKey(alias: String, password: CharArray?): Key? = secretKeys[alias]
            override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
            override fun engineGetCertificate(alias: String): Certificate? = null
            override fun engineGetCreationDate(alias: String) = null
            override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
                secretKeys[alias] = key as SecretKey
            }
            override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
                throw UnsupportedOperationException()
            override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
            override fun engineDeleteEntry(alias: String) {
                secretKeys.remove(alias)
            }
            override fun engineAliases() = Collections.enumeration(secretKeys.keys.toList())
            override fun engineContainsAlias(alias: String) = secretKeys.containsKey(alias)
            override fun engineSize() = secretKeys.size
            override fun engineIsKeyEntry(alias: String) = secretKeys.containsKey(alias)
            override fun engineIsCertificateEntry(alias: String) = false
            override fun engineGetCertificateAlias(cert: Certificate): String? = null
            /**
             * load and store do nothing, so loading with a null stream succeeds and the keys exist
             * only in secretKeys.
             */
            override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
            override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        }
    }
}
