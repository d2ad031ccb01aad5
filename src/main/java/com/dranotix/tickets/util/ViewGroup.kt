/*
 * Inflates a layout with this ViewGroup's layout params but leaves attaching the view to the
 * caller.
 */
package com.dranotix.tickets.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}
