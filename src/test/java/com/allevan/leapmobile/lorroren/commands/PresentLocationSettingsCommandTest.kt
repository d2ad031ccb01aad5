/*
 * Each present() call installs a fresh container that holds only Json. It builds the factory
 * directly with a reflective LocationService proxy and a localizer that returns keys unchanged,
 * then runs the command on a fragment attached to a real activity. The proxy appends each
 * request's background flag to `asked`. That list belongs to the test instance, so it collects
 * across the present() calls of one test, and JUnit's new instance per test method starts it
 * empty.
 */
package com.allevan.leapmobile.lorroren.commands

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.location4.LocationService
import app.navigation2.LocationSettingsCommandFactory
import config.AppConfig
import container.registry.Lifetime
import container.registry.ServiceRegistry
import core.AppUtils
import dialogcommand.CommandParseException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import localization.Localizer
import logbuilder.LoggingRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The location settings command asks for background access only for "always". */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PresentLocationSettingsCommandTest {

    /**
     * Holds one entry per permission request, in the order the requests were made.
     */
    private val asked = mutableListOf<Boolean>()

    private fun present(request: JsonObject): Boolean {
        val registry = ServiceRegistry()
        registry.register(Json::class, Lifetime.SINGLETON, Unit) { Json }
        AppUtils.setApp(AppConfig(LoggingRegistry(), registry, RuntimeEnvironment.getApplication()))
        // Only the permission request is used; it records whether background access was asked for.
        val location = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationService::class.java)) { _, method, args ->
            check(method.name == "requestPermissionsModern")
            // The fourth argument is cast to Boolean; a missing or non-boolean argument throws and
            // fails the test.
            asked += args[3] as Boolean
            // Every request is answered as granted, with a single true.
            flowOf(true)
        } as LocationService
        val localizer = object : Localizer {
            override fun localize(key: String): String? = null
            // Because localize gives null, any shown text is the raw key.
            override fun localizeOrKey(key: String): String = key
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DialogFragment()
        // commitNow attaches the fragment synchronously, so it already has an activity when handle
        // runs.
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()

        val command = LocationSettingsCommandFactory(location, localizer)
        // Only the first result is taken; the tests check the recorded requests, not this value.
        return runBlocking { command.handle(request, fragment).first() }
    }

    @Test
    fun onlyAlwaysAsksForBackgroundAccess() {
        present(JsonObject(mapOf("androidRequest" to JsonPrimitive("always"))))
        // The match is case-sensitive: "Always" is treated like any other value and records false.
        present(JsonObject(mapOf("androidRequest" to JsonPrimitive("Always"))))
        present(JsonObject(mapOf("androidRequest" to JsonPrimitive("whenInUse"))))

        // Exactly three requests are expected, in call order; any extra or missing request fails
        // the equality.
        assertEquals(listOf(true, false, false), asked)
    }

    @Test(expected = CommandParseException::class)
    fun paramsWithoutTheRequestFailToParse() {
        // The object lacks "androidRequest", so the exception escapes present() and runBlocking
        // and reaches the test.
        present(JsonObject(emptyMap()))
    }
}
