package com.dranotix.foundation.entity

/**
 * An item view the web page logged ("didViewItem"): its page name and the whole flattened
 * payload. Written for this build from its caller, beside UALPageView.
 */
data class UALViewItem(
    val name: String,
    val payload: Map<String, String>
)
