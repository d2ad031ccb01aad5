/*
 * Groups string constants used as login parameter keys, most of which equal their own names, in a
 * companion object so they are compile-time constants.
 */
package com.dranotix.authenticationsdk.internal

internal class LoginConstants {
    companion object {
        const val SPORTXR_PARAMS_EXTRA_KEY = "SPORTXR_PARAMS_EXTRA_KEY"
        const val BASE_PARAMS_EXTRA_KEY = "BASE_PARAMS_EXTRA_KEY"
        const val LOGIN_CLIENT_NAME = "LOGIN_CLIENT_NAME"
        const val OPEN_ID_LOGIN = "OPEN_ID_LOGIN"
        const val LOGIN_LANDING_PAGE_NAME_AND_VERSION = "LOGIN_LANDING_PAGE_NAME_AND_VERSION"
        const val LOGIN_TYPE = "LOGIN_TYPE"
        const val FORCE_NEW_SESSION = "FORCE_NEW_SESSION"

        const val MODERN_ACCOUNTS_PARAMS_EXTRA_KEY = "MODERN_ACCOUNTS_PARAMS_EXTRA_KEY"
        /**
         * Unlike the surrounding keys, these two hold short lowercase scheme strings rather than
         * their own constant names.
         */
        const val MODERN_ACCOUNTS_HOST_SCHEME = "login"
        const val MODERN_ACCOUNTS_ARCHTICS_SCHEME = "archticslogin"
        const val MODERN_ACCOUNTS_QUICK_LOGIN = "MODERN_ACCOUNTS_QUICK_LOGIN"
        const val MODERN_ACCOUNTS_AUTO_QUICK_LOGIN = "MODERN_ACCOUNTS_AUTO_QUICK_LOGIN"
    }
}
