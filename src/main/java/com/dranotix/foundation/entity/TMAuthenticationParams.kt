package com.dranotix.foundation.entity

import android.os.Parcelable
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import kotlinx.parcelize.Parcelize

/**
 * The sign-in settings a host app hands to the purchase and pre-purchase SDKs (in their
 * fragments' arguments, keyed by this class's name); their `tmAuthenticationModule`s build a
 * `TMAuthentication.Builder` from it. Each optional setting is applied only when non-null, and the
 * colours only when both schemes are given. An [externalToken] signs in
 * with the host app's own token instead of the login screen (LoginLauncherDelegate).
 */
@Parcelize
data class TMAuthenticationParams @JvmOverloads constructor(
    val apiKey: String,
    val clientName: String,
    val region: TMXDeploymentRegion,
    val environment: TMXDeploymentEnvironment? = null,
    val lightColors: TMAuthenticationColors? = null,
    val darkColors: TMAuthenticationColors? = null,
    val quickLogin: Boolean? = null,
    val autoQuickLogin: Boolean? = null,
    val hostModernLoginParameters: Map<String, String>? = null,
    val archticsModernLoginParameters: Map<String, String>? = null,
    val forceNewSession: Boolean? = null,
    val externalToken: String? = null,
) : Parcelable
