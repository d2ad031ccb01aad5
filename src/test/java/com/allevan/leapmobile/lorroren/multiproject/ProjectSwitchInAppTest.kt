package com.allevan.leapmobile.lorroren.multiproject

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.content.manager.ContentManager
import app.content.manager.ProjectInfo
import app.recipe.CoreConfigurationSerializer
import app.resolution.resolve
import com.allevan.app.MainActivity
import com.allevan.host.find
import com.allevan.host.runUntil
import com.allevan.host.touch
import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitchingFragment
import container.api.ArgsBundle
import core.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ota.CoreServicesStubServer
import solsaria.ProjectSwitchingViewModel
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * The project switching screen's view model in the running app: the switch fetches the other
 * project's content from the content server (the stand-in) and applies it. The switcher by touch.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectSwitchInAppTest {

    private fun project(server: CoreServicesStubServer, tag: String) = ProjectSwitchingLayoutData.Project(
        name = tag,
        content = ProjectSwitchingLayoutData.Project.Content(tag, "${server.baseUrl}ota/projects/$tag/contents"),
    )

    private fun switchingModel(): ProjectSwitchingViewModel {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        return AppUtils.getApp().resolveInstance(ViewModel::class, ProjectSwitchingViewModel::class.java, ArgsBundle())
            .second as ProjectSwitchingViewModel
    }

    @Test
    fun switchingMakesTheProjectCurrentWithItsContent() = runBlocking {
        val model = switchingModel()
        val container = AppUtils.getApp()
        val info = container.resolve<ProjectInfo>()
        assertEquals("allstar", info.projectTag)
        CoreServicesStubServer().use { server ->
            val legends = project(server, "legends")
            model.switchProject(legends)
            // The switch's last step: later updates of the project come from its own content server.
            val core = container.resolve<CoreConfigurationSerializer>().configuration
            withTimeout(20_000) { core.first { it?.ota?.url == legends.content.otaApiUrl } }
            assertEquals("legends", info.projectTag)
            val content = container.resolve<ContentManager>().activeContent
            assertEquals("legends", content.project)
            assertEquals(1, content.version)
            assertTrue(File(content.archive.file, "core/config.json").isFile)
            // A later application of the content (a resume's) keeps the project's content server:
            // a switch back to the first project is then a change that rebuilds the root.
            container.resolve<ContentManager>().updateContent(content, true)
            assertEquals(legends.content.otaApiUrl, core.value?.ota?.url)
        }
    }

    /** The switcher as Home's "Other events" opens it (kiba://projects): finger-sized rows; a touch picks one, OK opens its switch. */
    @Test
    fun aTouchOnARowPicksItsProjectAndOkOpensItsSwitch() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("kiba://projects"), app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, link).setup().use { controller ->
            val window = controller.get().window.decorView
            fun shown(text: String) = ArrayList<View>().also { window.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
                .filterIsInstance<TextView>().singleOrNull { it.isShown && it.text.toString() == text }
            runUntil { shown("Legends Game") != null }
            // Each row and OK shows whole in the window, at least 48dp high.
            for (text in listOf("All-Star Weekend", "Legends Game", app.getString(android.R.string.ok))) {
                val seen = Rect().also { shown(text)!!.getGlobalVisibleRect(it) }
                assertTrue("$text: $seen", seen.height() >= 48 * app.resources.displayMetrics.density && seen.bottom <= window.height)
            }
            assertTrue(touch(window, "Legends Game"))
            assertEquals(Typeface.BOLD, shown("Legends Game")!!.typeface.style)
            assertTrue(touch(window, app.getString(android.R.string.ok)))
            runUntil { find(controller.get().supportFragmentManager, ProjectSwitchingFragment::class.java) != null }
            assertEquals("legends", find(controller.get().supportFragmentManager, ProjectSwitchingFragment::class.java)?.layoutData?.project?.content?.project)
        }
    }

    /** The shipped archive as zip tools write one: each folder has an entry of its own. */
    private fun archiveWithFolders(): File = File.createTempFile("content", ".zip").apply {
        deleteOnExit()
        ZipFile("src/main/assets/content/content.zip").use { shipped ->
            ZipOutputStream(outputStream()).use { zip ->
                val folders = mutableSetOf<String>()
                for (entry in shipped.entries()) {
                    entry.name.split("/").dropLast(1).runningReduce { a, b -> "$a/$b" }.filter(folders::add)
                        .forEach { zip.putNextEntry(ZipEntry("$it/")) }
                    zip.putNextEntry(ZipEntry(entry.name))
                    shipped.getInputStream(entry).use { it.copyTo(zip) }
                }
            }
        }
    }

    @Test
    fun tenSwitchesInARowAllApply() = runBlocking {
        val model = switchingModel()
        val container = AppUtils.getApp()
        val core = container.resolve<CoreConfigurationSerializer>().configuration
        CoreServicesStubServer(archiveWithFolders()).use { server ->
            repeat(10) { i ->
                // Each switch unpacks its project's archive afresh into the project's folder, its
                // folder entries and files at once.
                val next = project(server, if (i % 2 == 0) "legends" else "allstar")
                model.switchProject(next)
                withTimeout(20_000) { while (core.value?.ota?.url != next.content.otaApiUrl && model.errorState.value == null) delay(20) }
                assertEquals(null, model.errorState.value)
                assertEquals(next.name, container.resolve<ContentManager>().activeContent.project)
            }
        }
    }

    @Test
    fun aFailedDownloadKeepsTheCurrentProject() = runBlocking {
        val model = switchingModel()
        val info = AppUtils.getApp().resolve<ProjectInfo>()
        CoreServicesStubServer().use { server ->
            // The content server has nothing for an unknown project.
            model.switchProject(project(server, "unknown"))
            withTimeout(20_000) { model.errorState.filterNotNull().first() }
        }
        assertEquals("allstar", info.projectTag)
        assertEquals("allstar", AppUtils.getApp().resolve<ContentManager>().activeContent.project)
    }
}
