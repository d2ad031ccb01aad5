/*
 * Exception carrying an error code and description; its base message stays null.
 */
package com.dranotix.purchase.exception

internal class TMWebViewException(val errorCode: Int, val errorDescription: String) : Exception()
