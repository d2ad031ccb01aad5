package com.allevan.leapmobile.lorroren.rootview

import app.content.manager.ContentManager
import app.onboarding.RootViewConfigurationHolder
import app.resolution.resolve
import core.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The real app: the registered root recipe reaches the content manager and loads with the content. */
@RunWith(RobolectricTestRunner::class)
class RootRecipeLoadTest {
    @Test
    fun applyingTheLatestContentLoadsTheRootRecipe() {
        val container = AppUtils.getApp()
        val holder = container.resolve<RootViewConfigurationHolder>()
        val manager = container.resolve<ContentManager>()
        // As the session's content step does (ApplyContentIfNeeded; the start's first one already has).
        runBlocking { manager.updateContent(manager.latestContent!!, false) }
        // lorroRen/rootView/config.json of the shipped archive.
        assertEquals("LorroRen.TabBar", holder.configuration?.feature?.key?.name)
    }
}
