package com.allevan.app.location

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import app.location2.LocationManager
import app.location3.RegionIdsStore
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.core.location.recipe.Region
import com.google.android.gms.location.Geofence
import core.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A geofence transition delivered to the app's receiver marks the region named by the geofence as
 * entered, and its exit unmarks it; an event for a region the recipe does not list changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class GeofenceBroadcastReceiverTest {

    private fun transition(regionId: String, transition: Int): Intent {
        val fence = Geofence.Builder().setRequestId(regionId)
            .setCircularRegion(33.9535, -118.3392, 800f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
            .build()
        val parcel = Parcel.obtain()
        (fence as Parcelable).writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return Intent("com.allevan.app.ACTION_GEOFENCE_EVENT")
            .putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes))
    }

    @Test
    fun enterAndExitFollowTheRegion() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val container = AppUtils.getApp()
        val manager = container.resolve<LocationManager>()
        // A stored property reads the storage once: the ids are read anew each time.
        fun regionIds() = RegionIdsStore(container.resolve<UrlPlaceholderResolver>().installationStore).regionIds.value
        val receiver = GeofenceBroadcastReceiver()
        fun awaitIds(expected: Set<Int>, millis: Long): Boolean {
            val deadline = System.currentTimeMillis() + millis
            while (regionIds() != expected && System.currentTimeMillis() < deadline) Thread.sleep(20)
            return regionIds() == expected
        }

        // The location checks clear the ids in the background when they have no location (the
        // start's service, the manager's first check of a new region list): entered until it holds.
        val deadline = System.currentTimeMillis() + 30_000
        do {
            runBlocking { manager.updateRegions(listOf(Region(1, 33.9535, -118.3392, 800f))) }
            receiver.onReceive(context, transition("7", Geofence.GEOFENCE_TRANSITION_ENTER))
            receiver.onReceive(context, transition("1", Geofence.GEOFENCE_TRANSITION_ENTER))
        } while (!awaitIds(setOf(1), 2_000) && System.currentTimeMillis() < deadline)
        assertEquals(setOf(1), regionIds())

        receiver.onReceive(context, transition("1", Geofence.GEOFENCE_TRANSITION_EXIT))
        assertTrue(awaitIds(emptySet(), 10_000))
    }
}
