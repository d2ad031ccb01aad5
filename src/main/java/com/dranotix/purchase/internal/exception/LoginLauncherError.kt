/*
 * Reasons the login launcher can fail, each with a fixed integer code.
 */
package com.dranotix.purchase.internal.exception

enum class LoginLauncherError(val code: Int) {
    INTENT_EMPTY(1),
    EXTERNAL_TOKEN_EMPTY(2),
    EXTERNAL_TOKEN_PROVIDER_NULL(3)
}
