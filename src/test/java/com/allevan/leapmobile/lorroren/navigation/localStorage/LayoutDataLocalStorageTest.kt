package com.allevan.leapmobile.lorroren.navigation.localStorage

import androidx.test.core.app.ApplicationProvider
import app.layout3.LayoutDataProvider
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.rootview.RootViewConfiguration
import core.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The layout-data cache as the app's container gives it to MainActivity (which clears it at a fresh start). */
@RunWith(RobolectricTestRunner::class)
class LayoutDataLocalStorageTest {
    private val tabBar = RootViewConfiguration(FeatureInfo(FeatureKey("LorroRen.TabBar", 1)))
    private val other = RootViewConfiguration(FeatureInfo(FeatureKey("LorroRen.Sample", 1)))

    /** Writes run on the one-thread scope: wait for the ones already launched. */
    private fun settle(container: config.AppConfig) = kotlinx.coroutines.runBlocking {
        kotlinx.coroutines.withContext(container.resolve<kotlinx.coroutines.CoroutineScope>("singleThreadScope").coroutineContext) {}
    }

    @Test
    fun keepsTheFirstEntryPerHashOnDiskUntilCleared() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        val decode = { text: String -> kotlinx.serialization.json.Json.decodeFromString(RootViewConfiguration.serializer(), text) }

        container.resolve<LayoutDataProvider>().addLayoutData(7, tabBar)
        settle(container)
        // A second entry under the same hash does not replace the first.
        container.resolve<LayoutDataProvider>().addLayoutData(7, other)
        settle(container)
        // Each resolve makes a new provider over the one disk store, so the entry is seen again.
        assertEquals(tabBar, container.resolve<LayoutDataProvider>().getLayoutData(7, decode))
        assertNull(container.resolve<LayoutDataProvider>().getLayoutData(8, decode))

        container.resolve<LayoutDataProvider>().clear()
        assertNull(container.resolve<LayoutDataProvider>().getLayoutData(7, decode))
        container.resolve<LayoutDataProvider>().addLayoutData(7, other)
        settle(container)
        assertEquals(other, container.resolve<LayoutDataProvider>().getLayoutData(7, decode))
    }
}
