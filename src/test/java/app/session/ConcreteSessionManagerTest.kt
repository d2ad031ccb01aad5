/*
 * Drives ConcreteSessionManager with in-memory collaborators that record what it does. The content
 * manager logs each applied content and makes it active, the draft manager exposes its passcode as
 * a state flow, the root layout controller counts setups and the value resolver counts
 * resolutions. Resume, a passcode change and a change of content server are triggered in turn and
 * the counters are checked. The last test instead builds the manager from the app's container and
 * checks the configurations loaded from shipped content.
 */
package app.session

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.content.manager.ContentManager
import app.draftcontent.DraftContentManager
import app.iplocation.IPLocationConfigurationHolder
import app.onboarding.RootLayoutController
import app.recipe.CoreConfigurationSerializer
import app.resolution.resolve
import app.resolve.ValueResolver
import com.allevan.leapmobile.core.content.archive.ContentArchive
import com.allevan.leapmobile.core.content.manager.Content
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import content.recipe.ContentRecipe
import core.AppUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session's resume sequence and draft toggle, as MainActivity's view model drives them. */
@RunWith(RobolectricTestRunner::class)
class ConcreteSessionManagerTest {
    /**
     * The fake reports latest as both the latest and the default content. active starts as a
     * different content, so applying latest shows up in updated.
     */
    private val latest = Content(ContentArchive(File("latest.zip"), ""), 3, 1, "allstar")
    private var active = Content(ContentArchive(File("active.zip"), ""), 2, 1, "allstar")
    private val updated = mutableListOf<Content>()
    private var valuesResolved = 0
    private var layoutsSetUp = 0

    private val contents = object : ContentManager {
        override val latestContent: Content? = latest
        // Records each applied content and makes it active, so a later resume finds latest already
        // active.
        override suspend fun updateContent(content: Content, wait: Boolean) { updated += content; active = content }
        override suspend fun deleteContent(content: Content, wait: Boolean) = Unit
        override val activeContent: Content get() = active
        override val defaultContent: Content get() = latest
        override fun getContentByName(name: String): Content = latest
        override fun getContentsForProject(projectId: String): Set<Content> = emptySet()
        override fun setConfig(config: ContentRecipe) = Unit
        override fun observeContent(): Flow<Content> = emptyFlow()
        override fun observeApplied(): Flow<Boolean> = emptyFlow()
        override val projectIds: Set<String> = emptySet()
    }
    /**
     * Backs the fake draft manager. Its subscription count shows when the session manager is
     * collecting, and setting a value is the draft toggle.
     */
    private val passcodes = MutableStateFlow<String?>(null)
    private val drafts = object : DraftContentManager {
        override val passcodeFlow: Flow<String?> = passcodes
        override suspend fun setPasscode(passcode: String?) { passcodes.value = passcode }
        override fun removePasscode() { passcodes.value = null }
        override val passcode: String? get() = passcodes.value
        override fun passcodeFor(project: String): String? = passcodes.value
    }
    private val rootLayout = object : RootLayoutController {
        override suspend fun setupRootLayout() { layoutsSetUp++ }
        override fun createLayout(fragmentManager: FragmentManager, shouldShowOnboarding: Boolean): Flow<DialogFragment> = emptyFlow()
    }

    /**
     * The last argument is the update-check callback. It throws, so every content server request
     * fails in these tests.
     */
    private fun manager() = ConcreteSessionManager(
        object : ValueResolver { override suspend fun resolve(): Any? = valuesResolved++ },
        contents, drafts, rootLayout, CoroutineScope(Dispatchers.Default),
        AppUtils.getApp().logger, CoreConfigurationSerializer(), { error("no content server") },
    )

    @Test
    fun firstResumeResolvesValuesLaterResumesApplyTheLatestContent() = runBlocking {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val session = manager()

        // With skipOTA true, values are resolved once and no content is applied.
        session.resume(skipOTA = true)
        assertEquals(1, valuesResolved)
        assertEquals(emptyList<Content>(), updated)
        assertFalse(session.initializing)

        // Without skipping OTA the content is looked at twice (before and after the configure step):
        // the latest is applied once, and a resume with nothing newer leaves the active one alone.
        session.resume()
        // latest differs from the active content, so it is applied exactly once.
        assertEquals(listOf(latest), updated)
        session.resume()
        assertEquals(listOf(latest), updated)
        session.pause()
    }

    @Test
    fun aDraftToggleAppliesTheContentAndRebuildsTheRootLayout() = runBlocking {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        // The app's start has resumed the session once before any toggle.
        manager().resume(skipOTA = true)
        // The manager listens from its own scope: toggle once it does.
        withTimeout(30_000) { passcodes.subscriptionCount.first { it > 0 } }
        // Setting a passcode is the draft toggle. The manager reacts from its own scope, so the
        // test polls with yield until the layout has been set up.
        passcodes.value = "1234"
        withTimeout(30_000) { while (layoutsSetUp == 0) yield() }
        assertEquals(listOf(latest), updated)
        // Only the first resume resolved values; the toggle does not resolve them again.
        assertEquals(1, valuesResolved)
    }

    @Test
    fun anotherContentServerRebuildsTheRootLayout() = runBlocking {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        var updateChecks = 0
        val core = CoreConfigurationSerializer()
        // Publishing the OTA url before the first resume makes it the content server the start
        // uses.
        core.state.value = CoreConfiguration(ota = CoreConfiguration.Ota("http://127.0.0.1:1/allstar"))
        val session = ConcreteSessionManager(
            object : ValueResolver { override suspend fun resolve(): Any? = valuesResolved++ },
            contents, drafts, rootLayout, CoroutineScope(Dispatchers.Default), AppUtils.getApp().logger, core,
        ) { updateChecks++; error("no content server") }
        session.resume(skipOTA = true)
        // The start's content server gets an update check only.
        withTimeout(30_000) { while (updateChecks == 0) yield() }
        assertEquals(0, layoutsSetUp)

        // A project switch names another one.
        core.state.value = CoreConfiguration(ota = CoreConfiguration.Ota("http://127.0.0.1:1/legends"))
        withTimeout(30_000) { while (layoutsSetUp == 0) yield() }
        // One update check for the starting server and one for the newly named server.
        assertEquals(2, updateChecks)
        // The switch applied the project's content: it is not applied again (its recipes would set
        // the Core configuration back to what the archive names).
        assertEquals(emptyList<Content>(), updated)
    }

    @Test
    fun theFirstResumeLoadsTheRecipesConfigurationsFromTheShippedContent() = runBlocking {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        // The app's container supplies the real collaborators; only the root layout stays the
        // counting fake.
        val container = AppUtils.getApp()
        // The app's own value resolver, content and draft managers and scope.
        ConcreteSessionManager(container.resolve(), container.resolve(), container.resolve(), rootLayout,
            container.resolve("singleThreadScope"), container.logger, CoreConfigurationSerializer(), { container.resolve() })
            .resume(skipOTA = true)
        // The value is read from the container's own serializer, not from the fresh one passed to
        // the manager.
        val core = container.resolve<CoreConfigurationSerializer>().configuration.value
        assertEquals("http://127.0.0.1:8703/remotestate/allstar", core?.remoteState?.url)
        // The IP-location service fetches from the address its own configuration names.
        assertEquals("http://127.0.0.1:8703/iplocation", container.resolve<IPLocationConfigurationHolder>().configuration.value?.endpoint)
    }
}
