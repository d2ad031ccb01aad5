package com.dranotix.tickets.login

/**
 * Each callback names the backend it concerns, so one listener can serve several backends. A
 * refresh failure reports only the backend, with no message.
 */
interface PresenceLoginListener {
    /**
     * @param backendName The BCP that was used for login.
     * @param accessToken The access token returned from the login call to the given backendName.
     */
    fun onLoginSuccessful(backendName: TMLoginApi.BackendName, accessToken: String)

    /**
     * @param backendName  The BCP that was used for login.
     * @param errorMessage The error message returned from the login call.
     */
    fun onLoginFailed(backendName: TMLoginApi.BackendName, errorMessage: String)

    /**
     * Callled when the access token gets refreshed.
     *
     * @param backendName The BCP that is used to refresh the access token.
     * @param accessToken The new access token.
     */
    fun onTokenRefreshed(backendName: TMLoginApi.BackendName, accessToken: String)

    /**
     * Callled when the access token fails to get refreshed.
     *
     * @param backendName The BCP that is used to refresh the access token.
     */
    fun onRefreshTokenFailed(backendName: TMLoginApi.BackendName)

    /**
     * Names events in the login flow. It covers more than the four callbacks above, including
     * cancellation, logout, cache clearing and panel display.
     */
    enum class Method {
        /**
         * Indicates the login has successfully occurred.
         */
        LOGIN_SUCCESSFUL,
        /**
         * Indicates the login attempt has failed.
         */
        LOGIN_FAILED,
        /**
         * Indicates the login attempt has been cancelled by the user.
         */
        LOGIN_CANCELLED,
        /**
         * Indicates a login method has been used.
         */
        LOGIN_METHOD_USED,
        /**
         * Indicates the forgot password button has been clicked.
         */
        FORGOT_PASSWORD_CLICKED,
        /**
         * Indicates the cache has been successfully cleared.
         */
        CACHE_CLEARED,
        /**
         * Indicates the details for a member have changed.
         */
        MEMBER_UPDATED,
        /**
         * Indicates the log out has succeeded.
         */
        LOGOUT_SUCCESSFUL,
        /**
         * Indicates the log out has succeeded for all users.
         */
        LOGOUT_ALL_SUCCESSFUL,
        /**
         * Indicates that the user's access token has been refreshed.
         */
        TOKEN_REFRESHED,
        /**
         * Indicates that refreshing the user's access token has failed.
         */
        REFRESH_TOKEN_FAILED,
        /**
         * Indicates that a panel of the login flow is displayed on the screen.
         */
        LOGIN_WINDOW_DID_DISPLAY,
        /**
         * Indicates the log out has failed for a given user.
         */
        LOGOUT_FAILED
    }
}
