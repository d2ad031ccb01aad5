package com.allevan.leapmobile.core.content

import app.content.manager.ContentManager
import app.iplocation.IPLocationConfigurationHolder
import app.iplocation.IPLocationService
import app.resolution.resolve
import core.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The real app's start: the content manager serves the archive the start unpacked to its recipes. */
@RunWith(RobolectricTestRunner::class)
class ContentManagerTest {
    @Test
    fun appliesShippedArchiveToARecipe() {
        val manager = AppUtils.getApp().resolve<ContentManager>()
        val content = manager.activeContent
        assertEquals("allstar", content.project)

        val holder = IPLocationConfigurationHolder()
        manager.setConfig(IPLocationService(holder))
        runBlocking { manager.updateContent(content, true) }
        // core/iplocation/config.json of the shipped archive.
        assertEquals("http://127.0.0.1:8703/iplocation", holder.flow.value?.endpoint)
        assertEquals(content, manager.latestContent)
    }
}
