/*
 * Lists the single-button flows, each pairing the deeplink flow value with its button label
 * resource.
 */
package com.dranotix.tickets.event_tickets.modules.custom

import androidx.annotation.StringRes
import com.dranotix.tickets.R

enum class SingleButtonModuleType(val flowName: String, @get:StringRes val buttonTextResId: Int) {
    EXCHANGE("exchange", R.string.tickets_exchange),
    DONATE("donate", R.string.tickets_donate),
    RETURN("return", R.string.tickets_return)
}
