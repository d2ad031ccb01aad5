/*
 * Checks how the SDK turns a sign-in configuration response into login choices. Some tests fetch
 * the response over HTTP through ApigeeService from SignInDiscoveryStandIns.baseUrl; others parse
 * a JSON literal with the same Moshi instance. Either way, the ApigeeResponse goes to the
 * fromApigeeResponse factories of LoginFlow, ModernAccounts, MFAConfiguration, SportXR and Base.
 * The last test checks the URL mappers and ApigeePathBuilder with no network at all. The only
 * state the tests share is the immutable Moshi instance.
 */
package com.dranotix.authenticationsdk

import android.app.Application
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import com.dranotix.authenticationsdk.internal.configuration.mappers.UKUrlMapper
import com.dranotix.authenticationsdk.internal.configuration.mappers.USUrlMapper
import com.dranotix.core.SignInDiscoveryStandIns
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The sign-in configuration the login screens start from: fetched from the sign-in stand-in
 * through the SDK's own ApigeeService, then turned into the login flow and sources by the SDK's
 * rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginConfigurationTest {

    /**
     * KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection. This
     * one instance backs both the literal parser and the Retrofit converter, so both paths decode
     * ApigeeResponse the same way.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * Moshi returns null for a JSON null literal, and the !! turns that into a
     * NullPointerException, so callers must pass an object.
     */
    private fun response(json: String): ApigeeService.ApigeeResponse =
        moshi.adapter(ApigeeService.ApigeeResponse::class.java).fromJson(json)!!

    /**
     * Builds a fresh Retrofit client on each call, aimed at SignInDiscoveryStandIns.baseUrl. Both
     * HTTP tests need that server to answer.
     */
    private fun service(): ApigeeService = Retrofit.Builder()
        .baseUrl(SignInDiscoveryStandIns.baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(ApigeeService::class.java)

    @Test
    fun configurationFromStandInSelectsModernAccountsHostLogin() = runBlocking {
        // Production plus US gives the request path. The assertions then expect the served
        // configuration to pick ModernAccounts with only a host part, MFA on for host only, and
        // quick login left on.
        val path = ApigeePathBuilder().build(TMXDeploymentEnvironment.Production, TMXDeploymentRegion.US)
        // An empty header map, the path, then the API key. "test-api-key" is a key the server
        // answers for, unlike "bad" in the next test.
        val apigee = service().getApigeeKeys(emptyMap(), path, "test-api-key")

        assertEquals(LoginFlow.ModernAccounts, LoginFlow.fromApigeeResponse(apigee))
        val modernAccounts = ModernAccounts.fromApigeeResponse(apigee)
        assertNotNull(modernAccounts.host)
        assertNull(modernAccounts.archtics)
        assertNull(modernAccounts.mfx)
        val mfa = MFAConfiguration.fromApigeeResponse(apigee)
        assertTrue(mfa.mfaHostEnabled)
        assertFalse(mfa.mfaArchticsEnabled)
        assertFalse(Base.fromApigeeResponse(apigee).quickLoginDisabled)
    }

    @Test
    fun unknownApiKeyIsRefusedByTheStandIn() = runBlocking {
        // getApigeeKeys is a suspend call, so a non-2xx reply surfaces as retrofit2.HttpException.
        // Reaching fail() means the call returned normally.
        try {
            service().getApigeeKeys(emptyMap(), "/presence-sdk/keys", "bad")
            fail("expected the configuration call to fail")
        } catch (e: HttpException) {
            // Another error status would still throw HttpException, but it fails this check for
            // 404.
            assertEquals(404, e.code())
        }
    }

    @Test
    fun sportXrConsumerKeySelectsSportXrFlowWithLoginRedirect() {
        val apigee = response(
            """{"sportXRConsumerKey":"ck","sportXRTenantId":"tenant:club","sportXRRedirectScheme":"clubapp"}"""
        )
        assertEquals(LoginFlow.SportXR, LoginFlow.fromApigeeResponse(apigee))
        val sportXR = SportXR.fromApigeeResponse(apigee)
        assertEquals("clubapp://login", sportXR.redirectScheme)
        assertEquals("club", sportXR.clientName)
        // A blank key keeps the default flow.
        assertEquals(LoginFlow.ModernAccounts, LoginFlow.fromApigeeResponse(response("""{"sportXRConsumerKey":"  "}""")))
    }

    @Test
    fun integratorParametersKeepTheArchticsDestinationClientId() {
        val apigee = response(
            """{"archticsLoginModernAccountsEnabled":"true","modernAccountsClientId":"host-id","archticsModernAccountsClientId":"team-id"}"""
        )
        // With scope "tm", archtics keeps its own clientId "team-id" and takes the host's
        // "host-id" as destinationClientId. The !! fails the test if the "true" flag gave no
        // archtics part.
        val archtics = ModernAccounts.fromApigeeResponse(apigee)
            .fromIntegratorParameters(emptyMap(), mapOf("scope" to "tm"), emptyMap()).archtics!!
        assertEquals(listOf("team-id", "host-id", "tm"), listOf(archtics.clientId, archtics.destinationClientId, archtics.scope))
    }

    @Test
    fun flagsAreOnOnlyForTheTextTrue() {
        // Flags arrive as text. "TRUE" counts as on, so case is ignored, while "yes" counts as
        // off. The venue list "v1, v2" is split on the comma and trimmed.
        val apigee = response("""{"disableQuickLogin":"TRUE","accountSwitchEnabled":"yes","teamVenueId":"v1, v2"}""")
        val base = Base.fromApigeeResponse(apigee)
        assertTrue(base.quickLoginDisabled)
        assertFalse(base.accountSwitchEnabled)
        assertEquals(listOf("v1", "v2"), base.venueIdFilter)
    }

    @Test
    fun everyEnvironmentMapsToAServerUrlPerRegion() {
        // Covers every enum value, so an environment with no URL in either mapper fails here. Each
        // URL is passed as the assertion message, so a failure shows it.
        for (environment in TMXDeploymentEnvironment.values()) {
            val us = USUrlMapper().toUrl(environment)
            val uk = UKUrlMapper().toUrl(environment)
            assertTrue(us, us.startsWith("https://"))
            assertTrue(uk, uk.startsWith("https://"))
        }
        // The two regions must not share a production server.
        assertNotEquals(USUrlMapper().toUrl(TMXDeploymentEnvironment.Production),
            UKUrlMapper().toUrl(TMXDeploymentEnvironment.Production))
        // For preproduction, only UK gets the "-preprod" path. US preproduction yields the plain
        // "/presence-sdk/keys".
        assertEquals("/presence-sdk-preprod/keys",
            ApigeePathBuilder().build(TMXDeploymentEnvironment.Preproduction, TMXDeploymentRegion.UK))
        assertEquals("/presence-sdk/keys",
            ApigeePathBuilder().build(TMXDeploymentEnvironment.Preproduction, TMXDeploymentRegion.US))
    }
}
