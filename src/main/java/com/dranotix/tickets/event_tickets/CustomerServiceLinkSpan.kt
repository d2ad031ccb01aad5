/*
 * A link span to the fixed customer service help page, drawn in the link colour with the default
 * underline turned off.
 */
package com.dranotix.tickets.event_tickets

import android.text.TextPaint
import android.text.style.URLSpan

class CustomerServiceLinkSpan : URLSpan("http://www.eventhelp.example/h/customer-service.html?tm_link=help_nav_4_contact") {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
