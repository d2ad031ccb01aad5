package com.dranotix.authenticationsdk

/**
 * Configuration object used to specify the login sources to be used when initializing the SDK.
 *
 * @property backendsToLogin A list of [AuthSource] values indicating which authentication
 * sources should be enabled during the login process.
 */
data class LoginConfiguration(val backendsToLogin: List<AuthSource>)
