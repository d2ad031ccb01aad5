package app.storage3

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import core.AppUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

    @Test
    fun aNodeWritesItsDefaultAndEveryNodeOnTheKeySeesItsValue() = runBlocking {
        ApplicationProvider.getApplicationContext<Application>()
        val resolver = AppUtils.getApp().resolve<UrlPlaceholderResolver>()
        val key = StorageKey("${resolver.projectStore.scope.value}/user/email")
        val first = UserSettings(resolver.projectStore)
        assertEquals(emptyMap<String, String>(), first.email.get())
        // Nothing was stored: the reader's default is written on first use.
        assertEquals("{}", resolver.localStorage[key])

        // Taken before the value is set: its flow sees a value set through another node.
        val other = UserSettings(resolver.projectStore).email
        val seen = async { withTimeout(5_000) { other.flow.first { it.isNotEmpty() } } }
        first.putSetting(object : ValuePair { override val key = "work" }, "a@b.c")
        assertEquals(mapOf("work" to "a@b.c"), seen.await())
    }
}
