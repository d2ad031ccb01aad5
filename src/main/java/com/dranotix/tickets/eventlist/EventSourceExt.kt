/*
 * Converts an EventSource to the authentication SDK's AuthSource or to the login API's
 * BackendName. The four first-party sources map one to one, and the three third-party sources give
 * null in both. JvmName fixes the Java facade class name.
 */
@file:JvmName("EventSourceKt")

package com.dranotix.tickets.eventlist

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.login.TMLoginApi

/**
 * The when covers every constant without an else, so a new EventSource will not compile until it
 * is mapped here.
 */
internal fun EventSource.toAuthSource(): AuthSource? = when (this) {
    EventSource.HOST -> AuthSource.HOST
    EventSource.ARCHTICS -> AuthSource.ARCHTICS
    EventSource.MICROFLEX -> AuthSource.MFX
    EventSource.SPORTXR -> AuthSource.SPORTXR
    EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> null
}

internal fun EventSource.toBackendName() = when (this) {
    EventSource.HOST -> TMLoginApi.BackendName.HOST
    EventSource.ARCHTICS -> TMLoginApi.BackendName.ARCHTICS
    EventSource.MICROFLEX -> TMLoginApi.BackendName.MICROFLEX
    EventSource.SPORTXR -> TMLoginApi.BackendName.SPORTXR
    EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> null
}
