/*
 * Carries a user action's name, category, label, value and string payload.
 */
package com.dranotix.prepurchase.discovery.entity

data class UALUserAction(
    val name: String,
    val category: String,
    val label: String,
    val value: String,
    val payload: Map<String, String>
)
