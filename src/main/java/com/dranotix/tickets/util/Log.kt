package com.dranotix.tickets.util

/**
 * Logging facade whose calls are no-ops.
 */
object Log {

    /**
     * Method names and parameters follow android.util.Log, so calls still compile when the import
     * points here.
     */
    fun v(tag: String, msg: String) {
    }

    fun v(tag: String, msg: String, tr: Throwable) {
    }

    fun d(tag: String, msg: String) {
    }

    fun d(tag: String, msg: String, tr: Throwable) {
    }

    fun i(tag: String, msg: String) {
    }

    fun i(tag: String, msg: String, tr: Throwable) {
    }

    fun w(tag: String, msg: String) {
    }

    fun e(tag: String, msg: String) {
    }

    fun e(tag: String, msg: String, tr: Throwable) {
    }
}
