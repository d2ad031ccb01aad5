/*
 * Country picker states; the enum carries no data or behaviour.
 */
package com.dranotix.prepurchase

enum class TMCountryPicker {
    OPEN,
    CLOSED,
    DISMISSED
}
