/*
 * Exception holding an error text field that is not passed as the base message.
 */
package com.dranotix.purchase.exception

internal class TmInvalidConfigurationException(val error: String = "") : Exception()
