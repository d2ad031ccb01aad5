/*
 * Builds an authentication client from a Builder and a resolved TMApigeeConfig. It hands out
 * access tokens, taking the stored token unless it is missing or expired, in which case it
 * refreshes. It also runs device binding, attestation and signing, user details, MFA and login
 * intents, external-token login and logout. Settings are copied from the Builder once at
 * construction, while collaborators are read lazily from the Builder's lateinit fields, so those
 * fields must be assigned before first use. login() swaps in its own refresh wrapper, and each
 * later token refresh on this instance goes through it.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.ColorScheme
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.internal.appName
import com.dranotix.authenticationsdk.internal.configuration.domain.BuilderDelegate
import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinComponent
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.authenticationsdk.internal.external.di.ExternalConfiguration
import com.dranotix.authenticationsdk.internal.external.domain.ExternalTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.ActivityLoginFlowProvider
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.dranotix.authenticationsdk.internal.ui.theme.DarkColorScheme
import com.dranotix.authenticationsdk.internal.ui.theme.LightColorScheme
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import com.dranotix.core.arch.domain.result.BaseResult
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * builder supplies both the settings and the collaborator objects. configuration is the result
 * that Builder.build gets from BuilderDelegate and is passed to every wrapper call.
 */
class TMAuthentication(private val builder: Builder, val configuration: TMApigeeConfig) :
    AuthSdkKoinComponent() {
    /**
     * Stays null until login() sets an ExternalTokenRefreshWrapper. Nothing here resets it, so
     * once set it stays in use for the life of the instance.
     */
    private var _refreshTokenWrapper: RefreshTokenWrapper? = null
    /**
     * The getter runs on each access, so the builder's wrapper is used only while login() has not
     * yet run.
     */
    private val refreshTokenWrapper: RefreshTokenWrapper
        get() = _refreshTokenWrapper ?: builder.refreshTokenWrapper
    /**
     * Set to true only in login()'s NewUserException branch, and never cleared in this class.
     */
    var openIdLogin: Boolean = false
    /**
     * These values are copied once during construction, so changing the Builder afterwards does
     * not affect an existing instance.
     */
    val environment: TMXDeploymentEnvironment = builder.environment
    val apiKey: String = builder.apiKey
    val clientName: String = builder.clientName
    val region: TMXDeploymentRegion = builder.region
    val modernAccountsQuickLogin: Boolean = builder.modernAccountsQuickLogin
    val modernAccountsAutoQuickLogin: Boolean = builder.modernAccountsAutoQuickLogin
    val hostMALoginParameters: Map<String, String> = builder.hostMALoginParameters
    val archticsMALoginParameters: Map<String, String> = builder.archticsMALoginParameters
    val mfxMALoginParameters: Map<String, String> = builder.mfxMALoginParameters
    val forceNewSession: Boolean = builder.forceNewSession
    /**
     * Resolved eagerly from the Koin context at construction, so that context must already be
     * started when the class is created.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get<LoginStateManager>()
    /**
     * Holds no usable externalRepository until configure() runs at the start of login().
     */
    private val externalConfiguration = ExternalConfiguration()
    /**
     * On first access this reads the Builder's lateinit field, which throws
     * UninitializedPropertyAccessException if the field was never assigned.
     */
    internal val authRepository: AuthRepository by lazy { builder.authRepository }
    private val logoutWrapper: LogoutWrapper by lazy { builder.logoutWrapper }
    private val userDetailsWrapper: UserDetailsWrapper by lazy { builder.userDetailsWrapper }
    private val mfaTokenVerifierWrapper: DeviceTokenVerifierWrapper by lazy { builder.mfaTokenVerifierWrapper }
    private val localUserDetailsWrapper: LocalUserDetailsWrapper by lazy { builder.localUserDetailsWrapper }

    /**
     * Initializers and init blocks run in declaration order, so apiKey and clientName above have
     * already been copied when this check runs.
     */
    init {
        verifyClientState()
    }

    /**
     * The wrapper returns tokens keyed by source. Only the entry for accountType is converted, and
     * the result is null when that entry is absent.
     */
    internal suspend fun forceRefreshToken(accountType: AuthSource): TMAuthToken? {
        return refreshTokenWrapper.refreshToken(configuration)[accountType]?.toTMAuthToken()
    }

    private suspend fun getAuthToken(
        source: AuthSource,
        forceRefresh: Boolean = false
    ): TMAuthToken? {
        // Runs on the IO dispatcher because reading the stored token and refreshing may both
        // block.
        return withContext(Dispatchers.IO) {
            when {
                forceRefresh -> forceRefreshToken(source)
                else -> {
                    // With forceRefresh false, a stored token is returned as is unless it is
                    // missing or expired. For example, a null token or an expiresAt of 0 both lead
                    // to a refresh.
                    val authToken = authRepository.getAuthTokenData(apiKey, source)
                    if (authToken == null || authToken.isExpired()) {
                        forceRefreshToken(source)
                    } else {
                        authToken.toTMAuthToken()
                    }
                }
            }
        }
    }

    /**
     * Treats expiresAt as epoch seconds. Null and 0 both count as expired without any clock check.
     */
    internal fun AuthToken.isExpired(): Boolean {
        val expiresAt = this.expiresAt
        return when {
            expiresAt == null -> true
            // Any other value is read as a UTC date-time and compared with LocalDateTime.now().
            // For example, expiresAt = 60 is one minute after the epoch start, which is before
            // now, so the token counts as expired.
            expiresAt == 0L -> true
            else -> LocalDateTime.ofEpochSecond(expiresAt, 0, ZoneOffset.UTC)
                .isBefore(LocalDateTime.now())
        }
    }

    private fun verifyClientState() {
        // isNotBlank rejects both empty and whitespace-only values. A failing check throws
        // IllegalStateException out of the constructor.
        check(clientName.isNotBlank()) { "clientName cannot be empty" }
        check(apiKey.isNotBlank()) { "apiKey cannot be empty" }
    }

    /**
     * Attempt to bind this device to an event
     */
    suspend fun bindDeviceToEvent(
        context: Context,
        authSource: AuthSource,
        eventId: String,
        appId: String
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {
        // If no token can be obtained, the call is not aborted. orEmpty passes an empty access
        // token on to the use case, which decides the result.
        val tmAuthToken = getAuthToken(authSource)
        // The app name is sent to the use case as the device name.
        val deviceName = context.appName()
        return bindDeviceUseCase.invoke(
            tmAuthToken?.accessToken.orEmpty(),
            appId,
            eventId,
            deviceName,
            apiKey,
            authSource
        )
    }

    /**
     * Forwards to the wrapper together with the shared configuration. memberId defaults to an
     * empty string.
     */
    suspend fun fetchUserDetails(memberId: String = ""): Either<Error, TMMemberInfo> {
        return userDetailsWrapper.fetchDetails(configuration, memberId)
    }

    suspend fun findDeviceKey(
        context: Context,
        authSource: AuthSource,
        appId: String
    ): BaseResult<DeviceKey?, DeviceBindingError> {
        // Gets its token the same way as bindDeviceToEvent, but sends no eventId. A successful
        // result may still hold a null DeviceKey.
        val tmAuthToken = getAuthToken(authSource)
        val deviceName = context.appName()
        return findDeviceKeyUseCase.invoke(
            tmAuthToken?.accessToken.orEmpty(),
            appId,
            deviceName,
            apiKey,
            authSource
        )
    }

    /**
     * Reads a locally stored value through the wrapper, with no token lookup.
     */
    fun getBID(): String? {
        return localUserDetailsWrapper.getBID()
    }

    /**
     * Creates a new UniqueIdGenerator on the application context on each call. logout() clears the
     * id through the generator instance held by Koin.
     */
    fun getDeviceID(context: Context) = UniqueIdGenerator(context.applicationContext).uniqueId

    suspend fun getDeviceVerificationToken(memberId: String): String? {
        // A stored token is returned only when the verifier accepts it for this apiKey and
        // memberId; otherwise the result is null. If nothing is stored, takeIf is never reached
        // and the verifier is not called.
        return authRepository.getDeviceVerifiedMFAToken(apiKey)?.takeIf {
            mfaTokenVerifierWrapper.getVerifiedMFAToken(apiKey, it, memberId)
        }
    }

    fun getLoginIntent(fromActivity: Activity, loginType: LoginType? = null): Intent {
        // The state is set to LOGIN_STARTED before the intent is built, even if the caller never
        // launches it.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_STARTED)
        return ActivityLoginFlowProvider().getLoginFlow(configuration, this, fromActivity, loginType)
    }

    fun getLoginStateLiveData() = loginStateManager.loginStateLiveData

    fun getMFAIntent(
        activity: Activity,
        memberId: String,
        fromSmartQueue: Boolean = false,
        additionalProperties: Map<String, Any> = emptyMap()
    ): Intent? {
        // Returns null when the configuration has no MFA settings. Otherwise it builds the
        // MFAActivity intent.
        return configuration.mfaConfiguration?.let { mfaConfiguration ->
            MFAActivity.getIntent(
                activity,
                apiKey,
                additionalProperties,
                memberId,
                fromSmartQueue,
                mfaConfiguration,
                environment
            )
        }
    }

    fun getSID(): String? {
        return localUserDetailsWrapper.getSID()
    }

    /**
     * Uses the stored-or-refresh path and never forces a refresh.
     */
    suspend fun getTMAuthToken(source: AuthSource): TMAuthToken? {
        return withContext(Dispatchers.IO) {
            getAuthToken(source)
        }
    }

    suspend fun getToken(source: AuthSource): String? {
        return withContext(Dispatchers.IO) {
            // Returns only the access token string, or null when no token could be obtained.
            getAuthToken(source)?.accessToken
        }
    }

    fun hasAnyData() = authRepository.hasAnyData()

    /**
     *  Login with external identity providers. This takes the externalToken from the
     *  external provider and returns success callback containing the accessToken.
     *
     *  If the login fails, the Failure callback contains the 'code' and a 'message'.
     *  The provider is used for later token refreshes.
     *
     *  Note: launcher starts the login flow for new users
     */
    suspend fun login(
        context: Context,
        backendServices: List<BackendService>?,
        externalToken: String,
        success: (accessToken: String) -> Unit,
        failure: (code: Int?, message: String?) -> Unit,
        provider: ExternalTokenProvider,
        activity: Activity? = null,
        launcher: ActivityResultLauncher<Intent>? = null
    ) {
        // Must run before the wrapper and the exchange below, because both use
        // externalConfiguration.externalRepository.
        externalConfiguration.configure(
            context = context,
            environment = environment,
            region = region,
            uniqueId = getDeviceID(context),
            apiKey = apiKey,
            authRepository = authRepository
        )

        // Initiate wrapper always
        _refreshTokenWrapper =
            ExternalTokenRefreshWrapper(
                provider,
                authRepository,
                apiKey,
                externalConfiguration.externalRepository
            )

        // Try login with external Id Token
        try {
            // A null exchange result becomes an IllegalStateException, which the last catch clause
            // reports as failure(null, message). The refresh wrapper set above stays installed
            // even when the exchange throws.
            success(
                externalConfiguration.externalRepository.loginWithExternalToken(
                    backendServices,
                    externalToken,
                    configuration
                ) ?: throw IllegalStateException("No access token in the exchange response")
            )
        } catch (newUserException: NewUserException) {
            // Store token for Archtics login
            configuration.modernAccounts?.archtics?.openId = externalToken
            // The external token was stored just above only if modernAccounts and archtics are
            // non-null. The flag is set either way.
            openIdLogin = true
            // Then login with new MA
            activity?.let {
                // getLoginIntent also moves the login state to LOGIN_STARTED. Without an activity
                // this branch does nothing, and neither success nor failure is called.
                val intent = getLoginIntent(activity)
                // If launcher is null, the intent is built and the state changes, but nothing is
                // launched.
                launcher?.run { launch(intent) }
            }
        } catch (serverException: ServerException) {
            // Sits before the general clause so the HTTP code from the exception reaches failure.
            failure(serverException.httpCode, serverException.message)
        } catch (exception: Exception) {
            // Every other Exception is reported with a null code.
            failure(null, exception.message)
        }
    }

    suspend fun logout(): Boolean {
        // The state becomes LOGOUT_COMPLETED only when the wrapper returns true. On false it stays
        // at LOGOUT_STARTED.
        loginStateManager.setCurrentState(ServiceLoginState.LOGOUT_STARTED)
        // The device id is cleared before the logout result is known, so it is cleared even when
        // logout fails.
        AuthSdkKoinContext.koin.get<UniqueIdGenerator>().clearUniqueId()
        return logoutWrapper.logout(configuration).also {
            if (it) loginStateManager.setCurrentState(ServiceLoginState.LOGOUT_COMPLETED)
        }
    }

    /**
     * The copy carries over only apiKey, clientName, environment, region, both quick-login flags
     * and forceNewSession. Colors, login parameter maps and the lateinit collaborators are not
     * copied.
     */
    @Deprecated("This method will be removed in later releases")
    fun newBuilder() = Builder(this)

    suspend fun signAndAttestDeviceKey(
        deviceKey: DeviceKey,
        eventId: String,
        authSource: AuthSource
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {
        // A missing token is passed to attestation as an empty string.
        val accessToken = getAuthToken(authSource)?.accessToken.orEmpty()
        val attestedDeviceResult = attestDeviceKeyUseCase.invoke(
            deviceKey,
            eventId,
            accessToken
        )
        // The when covers every BaseResult subtype. Signing runs only on successful attestation,
        // and any error result is returned unchanged.
        return when (attestedDeviceResult) {
            is BaseResult.Success -> {
                signDeviceUseCase.invoke(attestedDeviceResult.value)
            }
            is BaseResult.GenericError,
            is BaseResult.SpecificError,
            is BaseResult.NetworkError -> {
                attestedDeviceResult
            }
        }
    }

    /**
     * Runs in the lifecycle's coroutine scope. If that scope is cancelled first, the callback is
     * never invoked.
     */
    @Deprecated("This method will be removed in later releases")
    fun fetchUserDetails(
        fragmentActivity: FragmentActivity,
        userDetailsCallback: (Either<Error, TMMemberInfo>) -> Unit
    ): Job = fetchUserDetails(fragmentActivity.lifecycle.coroutineScope, userDetailsCallback)

    @Deprecated("This method will be removed in later releases")
    fun fetchUserDetails(
        coroutineScope: CoroutineScope,
        userDetailsCallback: (Either<Error, TMMemberInfo>) -> Unit
    ): Job = coroutineScope.launch {
        // Calls the suspending overload with its default memberId.
        userDetailsCallback(fetchUserDetails())
    }

    /**
     * Launches in the caller's scope. The callback receives null when no token is available.
     */
    fun getToken(
        source: AuthSource,
        coroutineScope: CoroutineScope,
        tokenCallback: (String?) -> Unit
    ): Job = coroutineScope.launch {
        tokenCallback(getToken(source))
    }

    fun getToken(
        source: AuthSource,
        fragmentActivity: FragmentActivity,
        tokenCallback: (String?) -> Unit
    ): Job = getToken(source, fragmentActivity.lifecycle.coroutineScope, tokenCallback)

    @Deprecated("This method will be removed in later releases")
    fun getDeviceVerificationToken(
        memberId: String,
        coroutineScope: CoroutineScope,
        deviceVerificationTokenCallback: (String?) -> Unit
    ): Job = coroutineScope.launch {
        // The callback receives null whenever no stored token passes verification.
        deviceVerificationTokenCallback(getDeviceVerificationToken(memberId))
    }

    @Deprecated("This method will be removed in later releases")
    fun getDeviceVerificationToken(
        memberId: String,
        fragmentActivity: FragmentActivity,
        deviceVerificationTokenCallback: (String?) -> Unit
    ): Job = getDeviceVerificationToken(
        memberId,
        fragmentActivity.lifecycle.coroutineScope,
        deviceVerificationTokenCallback
    )

    /**
     * The callback runs after logout() finishes, whatever Boolean it returned.
     */
    @Deprecated("This method will be removed in later releases")
    fun logout(coroutineScope: CoroutineScope, logoutCallback: () -> Unit): Job =
        coroutineScope.launch {
            logout()
            logoutCallback()
        }

    @Deprecated("This method will be removed in later releases")
    fun logout(fragmentActivity: FragmentActivity, logoutCallback: () -> Unit): Job =
        logout(fragmentActivity.lifecycle.coroutineScope, logoutCallback)

    /**
     * Passed to getLoginIntent as an optional hint; login() passes none.
     */
    enum class LoginType {
        HOST, ARCHTICS, MICROFLEX
    }

    /**
     * Both schemes fall back to the internal theme defaults when not given.
     */
    data class ColorTheme(
        val lightColors: ColorScheme = LightColorScheme,
        val darkColors: ColorScheme = DarkColorScheme
    )

    /**
     * Each setter stores its value and returns this so calls can be chained. When a setter is
     * called twice, the last value wins.
     */
    class Builder(apiKey: String, clientName: String) {
        fun apiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        fun archticsModernAccountsLoginParameters(parameters: Map<String, String>): Builder {
            this.archticsMALoginParameters = parameters
            return this
        }

        /**
         * Launches in lifecycleScope and passes the Result to the callback. The callback is
         * skipped if the lifecycle is destroyed first.
         */
        fun build(
            fragmentActivity: FragmentActivity,
            callback: (Result<TMAuthentication>) -> Unit
        ): Job = fragmentActivity.lifecycleScope
            .launch { callback(build(fragmentActivity)) }

        /**
         * BuilderDelegate gets the application context. Result.map does not catch exceptions, so a
         * blank apiKey or clientName makes the TMAuthentication constructor throw out of build
         * instead of returning a failed Result.
         */
        suspend fun build(context: Context): Result<TMAuthentication> =
            BuilderDelegate().build(context.applicationContext, environment, region, this).map {
                TMAuthentication(this, it)
            }

        /**
         * Works like build(Context) but takes the application context from the activity.
         */
        suspend fun build(fragmentActivity: FragmentActivity): Result<TMAuthentication> =
            BuilderDelegate().build(fragmentActivity.applicationContext, environment, region, this)
                .map { TMAuthentication(this, it) }

        fun clientName(clientName: String): Builder {
            this.clientName = clientName
            return this
        }

        fun colors(colors: ColorTheme): Builder {
            this.colors = colors
            return this
        }

        fun environment(environment: TMXDeploymentEnvironment): Builder {
            this.environment = environment
            return this
        }

        fun forceNewSession(forceNewSession: Boolean): Builder {
            this.forceNewSession = forceNewSession
            return this
        }

        fun hostModernAccountsLoginParameters(parameters: Map<String, String>): Builder {
            this.hostMALoginParameters = parameters
            return this
        }

        fun mfxModernAccountsLoginParameters(parameters: Map<String, String>): Builder {
            this.mfxMALoginParameters = parameters
            return this
        }

        fun modernAccountsAutoQuickLogin(modernAccountsAutoQuickLogin: Boolean): Builder {
            this.modernAccountsAutoQuickLogin = modernAccountsAutoQuickLogin
            return this
        }

        fun modernAccountsQuickLogin(modernAccountsQuickLogin: Boolean): Builder {
            this.modernAccountsQuickLogin = modernAccountsQuickLogin
            return this
        }

        fun region(region: TMXDeploymentRegion): Builder {
            this.region = region
            return this
        }

        /**
         * The primary initializers, including the defaults below, run before this body, so these
         * assignments replace the defaults.
         */
        internal constructor(tmAuthentication: TMAuthentication) : this(
            tmAuthentication.apiKey,
            tmAuthentication.clientName
        ) {
            environment = tmAuthentication.environment
            region = tmAuthentication.region
            modernAccountsQuickLogin = tmAuthentication.modernAccountsQuickLogin
            modernAccountsAutoQuickLogin = tmAuthentication.modernAccountsAutoQuickLogin
            forceNewSession = tmAuthentication.forceNewSession
        }

        /**
         * Starts from the constructor argument and can be replaced later through apiKey().
         */
        internal var apiKey: String = apiKey
        internal var clientName: String = clientName
        /**
         * The private setters mean only this Builder's fluent methods can change these values.
         */
        internal var colors: ColorTheme = ColorTheme()
            private set
        internal var environment: TMXDeploymentEnvironment =
            TMXDeploymentEnvironment.Production
            private set
        internal var region: TMXDeploymentRegion = TMXDeploymentRegion.US
            private set
        internal var modernAccountsQuickLogin = true
            private set
        internal var modernAccountsAutoQuickLogin = true
            private set
        internal var hostMALoginParameters: Map<String, String> = emptyMap()
            private set
        internal var archticsMALoginParameters: Map<String, String> = emptyMap()
            private set
        internal var mfxMALoginParameters: Map<String, String> = emptyMap()
            private set
        /**
         * Unlike the fields above it, this has no private setter, so other internal code can
         * assign it directly.
         */
        internal var forceNewSession = false

        /**
         * These are not assigned here. TMAuthentication reads them lazily, and refreshTokenWrapper
         * on every access, so they must be set before those reads.
         */
        internal lateinit var authRepository: AuthRepository
        internal lateinit var userDetailsWrapper: UserDetailsWrapper
        internal lateinit var logoutWrapper: LogoutWrapper
        internal lateinit var mfaTokenVerifierWrapper: DeviceTokenVerifierWrapper
        internal lateinit var refreshTokenWrapper: RefreshTokenWrapper
        internal lateinit var localUserDetailsWrapper: LocalUserDetailsWrapper
    }

    /**
     * The inject delegates resolve from Koin on first use, which happens only inside the device
     * binding methods.
     */
    private val findDeviceKeyUseCase by inject<FindDeviceKeyUseCase>()
    private val bindDeviceUseCase by inject<BindDeviceUseCase>()
    private val attestDeviceKeyUseCase by inject<AttestDeviceKeyUseCase>()
    private val signDeviceUseCase by inject<SignDeviceUseCase>()
}
