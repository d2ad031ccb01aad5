/*
 * Provides strings and plurals by delegating every call to the Context passed in, and reads
 * resources from that Context on each access.
 */
package com.dranotix.tickets.newarchitecture.util

import android.content.Context
import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

class AndroidStringProvider(
    private val context: Context
) : StringProvider {

    override val resources: Resources
        get() = context.resources

    override fun getString(
        @StringRes resId: Int,
        vararg args: Any
    ): String = context.getString(resId, *args)

    /**
     * The quantity selects the plural form for the current locale, and the args fill that form's
     * placeholders.
     */
    override fun getQuantityString(
        @PluralsRes resId: Int,
        quantity: Int,
        vararg args: Any
    ): String = context.resources.getQuantityString(resId, quantity, *args)

}
