package com.lansano.otpublishers.headless.Internal.Event

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

/**
 * A consent UI event: its [type] (6 closed, 8 allow all, 9 reject all, 10 confirm, 12 vendor list
 * shown, 17 an interaction named in [eventLabel]); [reason] why a screen showed; for a group's choice
 * (7 consent, 11 legitimate interest) [b] the group's id and [c] 1 (on) or 0 (off).
 */
class OTEvent(@JvmField val type: Int) {
    @JvmField var eventLabel: String? = null
    @JvmField var reason: OTUIDisplayReason? = null
    @JvmField var b: String? = null
    @JvmField var c: Int = 0
}
