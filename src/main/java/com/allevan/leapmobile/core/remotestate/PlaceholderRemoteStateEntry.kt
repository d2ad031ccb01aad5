package com.allevan.leapmobile.core.remotestate

/**
 * A placeholder [RemoteStateEntry]
 */
class PlaceholderRemoteStateEntry protected constructor() : RemoteStateEntry(null, null, false)
