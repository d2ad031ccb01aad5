package com.dranotix.presence.metadata.domain.model

/**
 * Equality relies on DeviceKeyBinding comparing its arrays by content.
 */
data class RetMetadata(
    val timestamp: Int,
    val eventTOTP: Int,
    // RET format
    val retFormat: Byte,
    // Binds the device's public signing key to this metadata
    val deviceKeyBinding: DeviceKeyBinding
)
