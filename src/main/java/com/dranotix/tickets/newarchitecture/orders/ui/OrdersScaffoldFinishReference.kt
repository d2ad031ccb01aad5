/*
 * Function object that finishes the held activity when invoked.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.app.Activity

internal class OrdersScaffoldFinishReference(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
