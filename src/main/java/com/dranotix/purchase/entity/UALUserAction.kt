package com.dranotix.purchase.entity

/** A user action the purchase web page logged: its event fields and the whole flattened payload. */
data class UALUserAction(
    val name: String,
    val category: String,
    val label: String,
    val value: String,
    val payload: Map<String, String>
)
