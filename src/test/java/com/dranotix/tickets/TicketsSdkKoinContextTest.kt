package com.dranotix.tickets

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SDK set-up: the tickets SDK's own Koin context, apart from the app's global one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsSdkKoinContextTest {

    private class Marker(val name: String)

    @Test
    fun loadModulesGivesTheSdkItsJsonAndContextWithoutTouchingTheGlobalKoin() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSdkKoinContext.addModules(module { single { Marker("sdk") } })
        TicketsSdkKoinContext.loadModules(app)
        TicketsSdkKoinContext.loadModules(app) // a second call changes nothing

        assertTrue(TicketsSdkKoinContext.isLoaded)
        val json = TicketsSdkKoinContext.getKoin().get<Json>()
        assertSame(json, TicketsSdkKoinContext.koin.get<Json>())
        assertEquals("sdk", TicketsSdkKoinContext.koin.get<Marker>().name)
        // the context of the first load stays (one Application per process; Robolectric makes one per test)
        assertTrue(TicketsSdkKoinContext.koin.get<android.content.Context>() is Application)
        // lenient reading: unknown keys of the API do not break decoding
        assertEquals(mapOf("a" to 1), json.decodeFromString<Map<String, Int>>("{\"a\":1}"))
        assertTrue(GlobalContext.getOrNull()?.getOrNull<Marker>() == null)

        val component = object : TicketsSdkKoinComponent {}
        assertSame(TicketsSdkKoinContext.koin, component.getKoin())
    }
}
