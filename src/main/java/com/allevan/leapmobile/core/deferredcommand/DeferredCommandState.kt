/*
 * Pairs a command key with optional bytes and a random UUID id; equality and hashing use only that
 * id, so states with equal key and data still differ.
 */
package com.allevan.leapmobile.core.deferredcommand

import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class DeferredCommandState(
    val key: DeferredCommandKey,
    val data: ByteArray? = null,
) {
    val id: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeferredCommandState

        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
