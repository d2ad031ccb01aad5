/*
 * Builds a ServiceRegistry with Json, an in-memory LocalStorage and a UrlPlaceholderResolver, adds
 * InterestsAssembly, and installs the registry as the app's container, so code reaching
 * AppUtils.getApp() sees it. The tests resolve ConditionEvaluator instances by key, change the
 * selected-interests set through the resolver's settings, and check both evaluate and the first
 * value of evaluateFlow. The last test changes the set only through InterestsReducer, showing that
 * a tap writes to the same stored set the conditions read.
 */
package com.allevan.leapmobile.lorroren.interests

import app.interests.InterestsState
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsAction
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsReducer
import localization.Localizer
import app.storage3.InMemoryStorage
import app.storage3.LocalStorage
import app.storage3.UrlPlaceholderResolver
import conditionchecker.ConditionEvaluator
import config.AppConfig
import container.registry.Lifetime
import container.registry.ServiceRegistry
import core.AppUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import logbuilder.LoggingRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.settings

/** The interest conditions as InterestsAssembly registers them, over the interests the user picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InterestConditionsTest {

    /**
     * JUnit creates a new test instance per test, so each test gets its own registry and its own
     * empty InMemoryStorage; Json is registered both under the default key and under
     * "localStorage".
     */
    private val registry = ServiceRegistry().apply {
        register(Json::class, Lifetime.SINGLETON, Unit) { Json }
        register(Json::class, Lifetime.SINGLETON, "localStorage") { Json }
        register(LocalStorage::class, Lifetime.SINGLETON, Unit) { InMemoryStorage() }
        // Each resolver is built from the string "spring" and the one LocalStorage singleton, so
        // picked reads the same stored set however often it is resolved.
        register(UrlPlaceholderResolver::class, Lifetime.PROVIDER, Unit) { r -> UrlPlaceholderResolver("spring", r.resolve()) }
        addAssemblies(InterestsAssembly())
        // setApp runs after the assemblies are added, so the app config holds the complete
        // registry.
        AppUtils.setApp(AppConfig(LoggingRegistry(), this, RuntimeEnvironment.getApplication()))
    }

    private fun condition(key: Any) = registry.resolve<ConditionEvaluator>(key)

    /**
     * A getter, so the resolver and its settings are looked up again on every access; value holds
     * the set of picked interest ids.
     */
    private val picked get() = registry.resolve<UrlPlaceholderResolver>().settings.selectedInterests()

    @Test
    fun isAnInterestFollowsTheInterestsThePickerStores() = runBlocking {
        val isRock = condition(IsAnInterestCondition.key)
        val rock = buildJsonObject { put("interestId", JsonPrimitive("rock")) }
        // Nothing is picked yet, so the condition is false for "rock".
        assertFalse(isRock.evaluate(rock))

        // += builds a new set with "rock" and assigns it, which is what the condition and its flow
        // observe.
        picked.value += "rock"
        assertTrue(isRock.evaluate(rock))
        assertTrue(isRock.evaluateFlow(rock).first())
        // Matched exactly: another id of the set does not count.
        assertFalse(isRock.evaluate(buildJsonObject { put("interestId", JsonPrimitive("roc")) }))
    }

    @Test
    fun noInterestHoldsOnlyWhileNothingIsPicked() = runBlocking {
        // This condition takes no parameters, so it is evaluated with null.
        val none = condition(NoInterestCondition.NO_INTEREST_KEY)
        assertTrue(none.evaluate(null))

        picked.value += "jazz"
        assertFalse(none.evaluate(null))
        assertEquals(false, none.evaluateFlow(null).first())

        // Removing the only pick empties the set again, and the condition returns to true.
        picked.value -= "jazz"
        assertTrue(none.evaluateFlow(null).first())
    }

    @Test
    fun aTapInThePickerIsWhatTheConditionsSee() {
        // The stub has no translations and returns keys unchanged; only the reducer's effects and
        // stored picks matter here.
        val localizer = object : Localizer {
            override fun localize(key: String): String? = null
            override fun localizeOrKey(key: String): String = key
        }
        // Both further reducer dependencies are resolved from this registry, so the reducer writes
        // to the same storage the conditions read.
        val reducer = InterestsReducer(localizer, registry.resolve(), registry.resolve())
        // InterestTapped with true selects "rock"; the same action with false, further down,
        // deselects it.
        val tapped = reducer.reduce(InterestsState(), InterestsAction.InterestTapped("rock", true))
        // The tap also asks for the selection to be saved remotely.
        assertEquals(1, tapped.effects.size)
        assertTrue(condition(IsAnInterestCondition.key).evaluate(buildJsonObject { put("interestId", JsonPrimitive("rock")) }))
        assertFalse(condition(NoInterestCondition.NO_INTEREST_KEY).evaluate(null))

        // The returned state is not used; only the stored set, read again by the condition, is
        // checked.
        reducer.reduce(tapped.state, InterestsAction.InterestTapped("rock", false))
        assertTrue(condition(NoInterestCondition.NO_INTEREST_KEY).evaluate(null))
    }
}
