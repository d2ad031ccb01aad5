package com.allevan.leapmobile.core.remotestate

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One piece of state the app reports to the remote-state server: [value] under [key].
 *
 * [scope] chooses the queue the entry waits in (APP entries in the app queue, any other scope in
 * the device queue); [forceDispatch] sends the queue at once instead of waiting for its limit.
 */
@Serializable
open class RemoteStateEntry(
    val key: String?,
    val value: JsonElement?,
    val scope: Scope = Scope.PROJECT,
    val forceDispatch: Boolean = false,
) {
    constructor(key: String?, value: JsonElement?, forceDispatch: Boolean) :
        this(key, value, Scope.PROJECT, forceDispatch)

    @Serializable
    enum class Scope { APP, PROJECT }

    override fun toString(): String = "RemoteStateEntry(key=$key, value=$value, scope=$scope, forceDispatch=$forceDispatch)"
}
