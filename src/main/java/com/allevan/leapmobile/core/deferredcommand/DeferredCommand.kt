package com.allevan.leapmobile.core.deferredcommand

/**
 * A command whose work is kept in local storage until the device can reach the network: the
 * deferred command service hands each stored [DeferredCommandState] with this command's [key] to
 * [execute].
 */
interface DeferredCommand {
    val key: DeferredCommandKey

    /**
     * Runs the stored [state]. The states returned are stored again and run the next time the
     * network is reachable; an empty set means done (or dropped).
     */
    suspend fun execute(state: DeferredCommandState): Set<DeferredCommandState>
}
