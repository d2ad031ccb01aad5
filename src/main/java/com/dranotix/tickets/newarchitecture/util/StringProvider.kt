package com.dranotix.tickets.newarchitecture.util

import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Strings for view models and mappers without holding a Context (AndroidStringProvider is the
 * app's one).
 */
interface StringProvider {
    val resources: Resources

    fun getString(@StringRes resId: Int, vararg args: Any): String

    fun getQuantityString(@PluralsRes resId: Int, quantity: Int, vararg args: Any): String
}
