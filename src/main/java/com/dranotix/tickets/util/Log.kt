/*
 * Offers verbose, debug, info, warning and error overloads with the same argument shapes as
 * android.util.Log, so callers can make logging calls that produce no output.
 */
package com.dranotix.tickets.util

/**
 * Logging facade whose calls are no-ops.
 */
object Log {

    @JvmStatic
    fun v(tag: String, msg: String) {
    }

    @JvmStatic
    fun v(tag: String, msg: String, tr: Throwable) {
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
    }

    @JvmStatic
    fun d(tag: String, msg: String, tr: Throwable) {
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
    }

    @JvmStatic
    fun i(tag: String, msg: String, tr: Throwable) {
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
    }

    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable) {
    }
}
