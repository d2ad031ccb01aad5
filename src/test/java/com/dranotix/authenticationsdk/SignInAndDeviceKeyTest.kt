package com.dranotix.authenticationsdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StoredDeviceKeyData
import com.dranotix.core.SignInDiscoveryStandIns
import com.dranotix.core.arch.domain.result.BaseResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sign-in SDK as the tickets SDK uses it: built from the configuration the sign-in stand-in
 * serves, signed in with an external token, and the device-binding key kept on the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInAndDeviceKeyTest {

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    private val provider = object : ExternalTokenProvider {
        override suspend fun refresh(
            oldExternalToken: String?,
            success: (newExternalToken: String?) -> Unit,
            failure: (errorCode: Int, message: String?) -> Unit
        ) = success("external-token-2")
    }

    @Before
    fun pointAtStandIn() {
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
    }

    @After
    fun clearSetting() {
        System.clearProperty("dranotix.auth.baseUrl")
    }

    private suspend fun build(): TMAuthentication =
        TMAuthentication.Builder("test-api-key", "Stand-in Club").build(context).getOrThrow()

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
        assertTrue(auth.configuration.mfaConfiguration!!.mfaHostEnabled)
        assertFalse(auth.hasAnyData())

        // Archtics wins over host for the token handed back; both are stored.
        assertEquals("stand-in-archtics" to null, auth.externalLogin("external-token"))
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
        val repository = AuthSdkKoinContext.koin.get<SafetixDeviceKeyRepository>()

        // Nothing stored: the server knows no key of this device, so the attempt is remembered.
        assertEquals(BaseResult.Success(null), auth.findDeviceKey(context, AuthSource.HOST, context.packageName))
        assertEquals(BaseResult.Success(StoredDeviceKeyData.EmptyAfterRecoveryAttempt), repository.getStoredDeviceKeyData())

        val key = DeviceKey(byteArrayOf(1, 2, 3, 4), DeviceKey.SignatureAlgorithmName.SHA256withECDSA)
        repository.storeDeviceKeyData(StoredDeviceKeyData.Exists(key))
        assertEquals(BaseResult.Success(key), auth.findDeviceKey(context, AuthSource.HOST, context.packageName))

        // Deleting drops the record (its private key is not in this device's key store).
        assertTrue(repository.deleteStoredDeviceKeyData() is BaseResult.GenericError ||
            repository.getStoredDeviceKeyData() == BaseResult.Success(null))
    }
}
