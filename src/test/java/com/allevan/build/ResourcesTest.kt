/*
 * Reads the app's resources back through Robolectric: an app string, the primary colour from the
 * app theme, an AppCompat color state list resolved under that theme, and an R field shared by the
 * app and an SDK package. Each check fails if the resource table lacks those entries or gives them
 * mismatched ids.
 */
package com.allevan.build

import android.content.res.ColorStateList
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.allevan.nbaallstar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resource step: aapt's table, read back by Robolectric, with the AAR resources it rewrote. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun appStringsAndThemeComeFromTheResourceApk() {
        assertEquals("default", context.getString(R.string.default_notification_channel_id))
        val themed = ContextThemeWrapper(context, R.style.Theme_Kiba)
        val attrs = themed.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.colorPrimary))
        // toInt turns the Long ARGB literal into the signed Int that getColor returns.
        assertEquals(0xFF1D428A.toInt(), attrs.getColor(0, 0))
        attrs.recycle()
    }

    @Test
    fun libraryColorStateListsWithRewrittenAttributesInflate() {
        // core's ColorStateList inflater reads the styleable slot that aapt1-compat.pl keeps
        val list: ColorStateList? = ContextCompat.getColorStateList(
            ContextThemeWrapper(context, R.style.Theme_Kiba),
            androidx.appcompat.R.color.abc_tint_default
        )
        // Null here means the library's color state list could not be inflated under the app
        // theme.
        assertNotNull(list)
    }

    @Test
    fun sdkPackagesShareTheAppTable() {
        // Equal ids mean both R classes point into one resource table, so either class can name
        // the same string.
        assertEquals(R.string.app_name, com.dranotix.tickets.R.string.app_name)
    }
}
