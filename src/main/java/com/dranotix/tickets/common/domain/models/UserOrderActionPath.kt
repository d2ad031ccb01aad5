/*
 * Path segments for user order URLs; NONE adds no segment.
 */
package com.dranotix.tickets.common.domain.models

enum class UserOrderActionPath(val value: String) {
    VIEW("view"),
    SELL("sell"),
    TRANSFER("transfer"),
    RECEIPT("receipt"),
    NONE("")
}
