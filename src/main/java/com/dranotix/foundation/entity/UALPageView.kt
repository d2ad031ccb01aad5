package com.dranotix.foundation.entity

/** A page view the web page logged: its page name and the whole flattened payload. */
data class UALPageView(
    val name: String,
    val payload: Map<String, String>
)
