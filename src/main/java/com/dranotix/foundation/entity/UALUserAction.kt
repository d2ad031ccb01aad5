package com.dranotix.foundation.entity

/** A user action the web page logged: its event fields and the whole flattened payload. */
data class UALUserAction(
    val name: String,
    val category: String,
    val label: String,
    val value: String,
    val payload: Map<String, String>
)
