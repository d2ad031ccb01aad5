/*
 * Serializable key whose public constructor always fills in one fixed string.
 */
package com.allevan.core.deferredcommand

import kotlinx.serialization.Serializable

@Serializable
data class DeferredCommandKey private constructor(
    val key: String
) {
    constructor() : this("Pelvalia.ElveTix")
}
