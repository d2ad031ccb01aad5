/*
 * Binds ServicesManagerAssembly into a bare ServiceRegistry next to two recording switches, a
 * map-backed LocalStorage, a FlowProvider whose flow is always true and an unconfined scope. It
 * then checks the order of setEnabled calls each switch receives. Resolving the AspectToggler
 * sends false first, the services configuration then enables what is not held back, and explicit
 * enable calls toggle by aspect name. With Dispatchers.Unconfined the reactions start on the
 * calling thread, so each list is asserted right after the step that changes it.
 */
package com.allevan.leapmobile.core.services.manager

import app.iplocation.FlowProvider
import app.resolution.resolve
import app.services.AspectToggler
import app.services.ServiceAspect
import app.services.ServiceSwitch
import app.services.ServicesConfigurationHolder
import app.storage3.LocalStorage
import app.storage3.StorageKey
import app.storage3.UrlPlaceholderResolver
import container.registry.Lifetime
import container.registry.ServiceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The registered AspectToggler starts every switch off, turns them on once the services configuration
 * arrives (a coming-soon aspect stays off under the override), and toggles an aspect by its name.
 */
class ServicesManagerAssemblyTest {

    /**
     * Keeps every value passed to setEnabled in call order, so the assertions check both the
     * sequence and the number of calls.
     */
    private class Switch(name: String) : ServiceSwitch {
        override val aspect = ServiceAspect(name)
        val states = ArrayList<Boolean>()
        override fun setEnabled(enable: Boolean) { states += enable }
    }

    @Test
    fun aspectsFollowTheConfigurationAndToggle() {
        val stored = HashMap<StorageKey, String>()
        // With this override stored, the ads aspect, configured below as ComingSoon, is held off
        // when the configuration arrives.
        stored[StorageKey("installation/comingSoonOverride")] = "true"
        val storage = object : LocalStorage {
            override fun set(key: StorageKey, value: String) { stored[key] = value }
            override fun get(key: StorageKey): String? = stored[key]
        }
        val analytics = Switch("analytics")
        val ads = Switch("ads")
        val registry = ServiceRegistry()
        ServicesManagerAssembly().bind(registry)
        registry.register(ServiceSwitch::class, Lifetime.SINGLETON, "analytics") { analytics }
        registry.register(ServiceSwitch::class, Lifetime.SINGLETON, "ads") { ads }
        registry.register(FlowProvider::class, Lifetime.SINGLETON, Unit) {
            object : FlowProvider { override val flow: StateFlow<Boolean> = MutableStateFlow(true) }
        }
        registry.register(UrlPlaceholderResolver::class, Lifetime.SINGLETON, Unit) { UrlPlaceholderResolver("p", storage) }
        registry.register(CoroutineScope::class, Lifetime.SINGLETON, "singleThreadScope") { CoroutineScope(Dispatchers.Unconfined) }

        val toggler = registry.resolve<AspectToggler>()
        registry.resolve<ServicesConfigurationHolder>().state.value =
            ServicesConfiguration(mapOf("ads" to ServicesConfiguration.Settings(ServicesConfiguration.Start.ComingSoon)))
        // analytics gets false at start and true once the configuration arrives; ads keeps only
        // its initial false because of ComingSoon and the override.
        assertEquals(listOf(false, true), analytics.states)
        assertEquals(listOf(false), ads.states)

        // An explicit enable turns ads on despite ComingSoon and appends a third entry, false, to
        // analytics.
        toggler.enable(hashSetOf(ServiceAspect("ads")), true)
        toggler.enable(hashSetOf(ServiceAspect("analytics")), false)
        assertEquals(listOf(false, true), ads.states)
        assertEquals(listOf(false, true, false), analytics.states)
    }
}
