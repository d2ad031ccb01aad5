package com.dranotix.purchase.internal.extension

import android.webkit.ConsoleMessage

/**
 * True for a web console message logged at error level; a missing message is no error. Written
 * for this build from its caller, PurchaseFragment's console handler.
 */
fun ConsoleMessage?.isError(): Boolean = this?.messageLevel() == ConsoleMessage.MessageLevel.ERROR
