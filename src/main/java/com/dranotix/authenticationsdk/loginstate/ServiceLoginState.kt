package com.dranotix.authenticationsdk.loginstate

/**
 * Represents various states of interaction with the SDK.
 *
 * These states are used to track the lifecycle of SDK operations, including service using,
 * configuration, authentication, and logout processes.
 */
enum class ServiceLoginState {
    /**
     * The declaration order follows the usual flow, but nothing here enforces the transitions.
     */
    SERVICE_CONFIGURATION_STARTED, // Service usage begins.
    SERVICE_CONFIGURED, // Service is configured.
    SERVICE_CONFIGURATION_COMPLETED, // Service configuration is completed.
    LOGIN_STARTED, // Login process begins.
    LOGIN_EXCHANGING, // Exchanges authentication code for a token.
    LOGIN_PRESENTED, // Login is presented to the user.
    LOGGED_IN, // User is successfully logged into Host.
    LOGIN_ABORTED, // User aborts the login process into Host.
    LOGIN_FAILED, // Login attempt fails for Host.
    LOGIN_LINK_ACCOUNT_PRESENTED, // User presented with account linking.
    LOGIN_COMPLETED, // Login process is completed.
    TOKEN_REFRESHED, // Access token is refreshed.
    LOGOUT_STARTED, // Logout process begins.
    LOGGED_OUT,// User is logged out.
    LOGOUT_COMPLETED // Logout process is completed.
}
