package com.dranotix.purchase.entity

/** A page view the purchase web page logged: its page name and the whole flattened payload. */
data class UALPageView(
    val name: String,
    val payload: Map<String, String>
)
