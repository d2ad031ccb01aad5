package com.allevan.leapmobile.core.services.iplocation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where the IP-location server places the device: inside the restricted area or outside it.
 */
@Serializable
enum class RestrictedArea {
    @SerialName("inRestrictedArea")
    IN_RESTRICTED_AREA,

    @SerialName("outsideRestrictedArea")
    OUTSIDE_RESTRICTED_AREA,
}
