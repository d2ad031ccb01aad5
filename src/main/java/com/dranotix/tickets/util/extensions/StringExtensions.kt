/*
 * Tells whether a nullable string equals UPSELL, ignoring case; null gives false.
 */
package com.dranotix.tickets.util.extensions

internal fun String?.verifyUpsell(): Boolean = equals("UPSELL", true)
