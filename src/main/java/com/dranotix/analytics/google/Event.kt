/*
 * Analytics event kinds whose string form is the lowercase name, e.g. CHECKOUT gives "checkout".
 */
package com.dranotix.analytics.google

enum class Event {
    SQ,
    EDP,
    CART,
    CHECKOUT,
    PURCHASE,
    PREPURCHASE;

    override fun toString(): String {
        return name.lowercase()
    }
}
