/*
 * Carries a page view's name with its string key-value payload.
 */
package com.dranotix.prepurchase.discovery.entity

data class UALPageView(
    val name: String,
    val payload: Map<String, String>
)
