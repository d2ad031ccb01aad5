/*
 * A serializable key whose public no-argument constructor always supplies one fixed string.
 */
package com.allevan.leapmobile.core.deferredcommand

import kotlinx.serialization.Serializable

@Serializable
data class DeferredCommandKey private constructor(
    val key: String,
) {
    constructor() : this("Pelvalia.ElveTix")
}
