/*
 * Loads the CalriVex Koin modules with the test application and fetches a view model. It starts
 * polling with RetPollingData.Default and idles the main looper once. It then reads uiState for
 * either a typed barcode bitmap or the error flag.
 */
package com.dranotix.presence

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The secure-entry view model as its Koin context builds it: polling data for a rotating token
 * gives the barcode to show, and a token without its customer key gives the error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalriVexViewModelTest {
    private fun viewModel(): CalriVexViewModel {
        // The modules must be loaded before koin.get() can resolve the view model; both tests go
        // through this.
        CalriVexKoinContext.loadModules(ApplicationProvider.getApplicationContext())
        return CalriVexKoinContext.koin.get()
    }

    @Test
    fun rotatingTokenPollingShowsItsBarcode() {
        val viewModel = viewModel()
        viewModel.startPollingRet(
            RetPollingData.Default("ENTRYTOKEN", "0a1b2c3d4e5f6071", "813b97b549de0e21", 600, 200) { Date(1_765_000_000_000) }
        )
        shadowOf(Looper.getMainLooper()).idle()

        // bitmap holds a pair of the barcode type and its image; a null here would fail the !!.
        val (type, bitmap) = viewModel.uiState.value.bitmap!!
        assertEquals(BarcodeType.Pdf417.Rotating.Default, type)
        assertTrue(bitmap.width > 0 && bitmap.height > 0)
    }

    @Test
    fun tokenWithoutCustomerKeyShowsTheError() {
        val viewModel = viewModel()
        // The customer and event keys are null. The date lambda just returns the current time,
        // since no barcode is expected.
        viewModel.startPollingRet(RetPollingData.Default("ENTRYTOKEN", null, null, 600, 200) { Date() })
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.uiState.value.shouldShowError)
        assertNull(viewModel.uiState.value.bitmap)
    }
}
