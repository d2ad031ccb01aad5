/*
 * Inflates ActivityMainBinding and ImageOverlayBinding with an inflater themed with Theme_Kiba,
 * then checks the ids, parents and visibility of the views the bindings expose. The Config
 * annotation runs the test with the platform Application, so the manifest's application class is
 * not created.
 */
package com.allevan.nbaallstar.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import bindings.ImageOverlayBinding
import com.allevan.nbaallstar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The hand-written bindings of the main activity's layouts find every view they name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivityMainBindingTest {
    /**
     * The theme wrapper lets the layouts resolve theme attributes while inflating.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Kiba)
    )

    @Test
    fun activityMainHasTheInsetViewsTheContainerAndTheOverlay() {
        val binding = ActivityMainBinding.inflate(inflater)

        assertSame(binding.root, binding.getRoot())
        // The root carries an id: the activity hands it out as the view that receives the insets.
        assertEquals(R.id.main_root, binding.root.id)
        assertEquals(R.id.fragment_container, binding.fragmentContainer.id)
        assertNotNull(binding.overlay)
        // Both inset views must be direct children of the root.
        assertSame(binding.root, binding.topInsets.parent)
        assertSame(binding.root, binding.bottomInsets.parent)
    }

    @Test
    fun loadingOverlayKeepsTheRootAndTheBrandedIcon() {
        val binding = ImageOverlayBinding.inflate(inflater)

        assertEquals(R.id.branded_icon, binding.image.id)
        assertSame(binding.root, binding.getRoot())
        assertEquals(View.VISIBLE, binding.root.visibility)
    }
}
