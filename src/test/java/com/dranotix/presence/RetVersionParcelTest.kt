/*
 * Writes a signed-and-encrypted barcode version into a Parcel and reads it back with the version's
 * own class loader, expecting an equal value.
 */
package com.dranotix.presence

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The barcode version travels in fragment arguments, so it must survive a parcel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetVersionParcelTest {
    @Test
    fun retVersionIsParcelable() {
        val version = RetVersion.SignedAndEncrypted(DeviceKey(byteArrayOf(1, 2, 3), "SHA256withECDSA"), BarcodeFormat.AZTEC)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(version, 0)
        // Rewinds to the start after writing; otherwise the read would begin at the end of the
        // data just written.
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        val read = parcel.readParcelable<RetVersion>(RetVersion::class.java.classLoader)
        parcel.recycle()
        assertEquals(version, read)
    }
}
