package app.storage3

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import core.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's local storage as LocalStorageAssembly registers it, read through its storage nodes. */
@RunWith(RobolectricTestRunner::class)
class LocalStorageAssemblyTest {

    @Test
    fun aValueStoredThroughANodeFillsAUrlPlaceholder() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val resolver = AppUtils.getApp().resolve<UrlPlaceholderResolver>()
        UserSettings(resolver.projectStore).signedInUser.set("Jo Doe")

        // A new resolver and a new node on the same storage read the same value.
        val again = AppUtils.getApp().resolve<UrlPlaceholderResolver>()
        assertEquals("Jo Doe", UserSettings(again.projectStore).signedInUser.get())
        assertEquals("https://h/u?name=Jo+Doe", again.resolveUrl("https://h/u?name={~/signedInUser}"))
        // Kept in the app's SharedPreferences, under the node's full key.
        val preferences = app.getSharedPreferences("localStorage", Context.MODE_PRIVATE)
        assertEquals("\"Jo Doe\"", preferences.getString("${again.projectStore.scope.value}/user/signedInUser", null))
    }

    @Test
    fun aNullValueRemovesTheKey() {
        ApplicationProvider.getApplicationContext<Application>()
        val resolver = AppUtils.getApp().resolve<UrlPlaceholderResolver>()
        val user = UserSettings(resolver.projectStore)
        user.passcode().set("1234")
        user.passcode().set(null)

        assertNull(UserSettings(resolver.projectStore).passcode().get())
        assertEquals("https://h/?p=", resolver.resolveUrl("https://h/?p={~/passcode?}"))
        // A required placeholder whose key is gone fails.
        assertThrows(IllegalArgumentException::class.java) { resolver.resolveUrl("https://h/?p={~/passcode}") }
    }
}
