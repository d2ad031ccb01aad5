/*
 * Serializable state pairing a key with optional bytes, whose identity is a random UUID made per
 * instance, not its contents.
 */
package com.allevan.core.deferredcommand

import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class DeferredCommandState(
    val key: DeferredCommandKey,
    val data: ByteArray? = null,
) {
    /**
     * copy() creates a new instance, so it gets a fresh id and is unequal to the original.
     */
    val id: String = UUID.randomUUID().toString()

    /**
     * Key and data are ignored, so identical contents with different ids compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeferredCommandState

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // Bytes are printed element by element, and the id is omitted.
        return "DeferredCommandState(key=" + key + ", data=" + data.contentToString() + ")"
    }
}
