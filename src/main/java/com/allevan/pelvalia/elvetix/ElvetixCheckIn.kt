/*
 * Serializable check-in record for a URL, module and project.
 */
package com.allevan.pelvalia.elvetix

import kotlinx.serialization.Serializable

/**
 * attempts starts at 0, and date defaults to the creation time.
 */
@Serializable
public data class ElvetixCheckIn(
    public val checkInUrl: String,
    public val moduleId: String,
    public val project: String,
    public var attempts: Int = 0,
    public val date: Long = System.currentTimeMillis(),
)
