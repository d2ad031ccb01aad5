/*
 * Shows Android toasts, long or short, from a string resource or a raw message. The resource
 * overloads resolve the string and pass it to the message overload, which quietly does nothing for
 * a null context or a null or empty message.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.widget.Toast

object TmxToast {

    private fun show(context: Context?, resourceId: Int, isLong: Boolean) {
        // A null context is dropped here because getString needs it to resolve the resource.
        if (context != null)
            show(context, context.getString(resourceId), isLong)
    }

    fun showLong(context: Context?, resourceId: Int) {
        show(context, resourceId, true)
    }

    @JvmStatic
    fun showShort(context: Context?, resourceId: Int) {
        show(context, resourceId, false)
    }


    private fun show(context: Context?, message: String?, isLong: Boolean) {
        if (context == null || message.isNullOrEmpty())
            return
        Toast.makeText(context, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            .show()
    }

    fun showLong(context: Context?, message: String?) {
        show(context, message, true)
    }

    @JvmStatic
    fun showShort(context: Context?, message: String?) {
        show(context, message, false)
    }
}
