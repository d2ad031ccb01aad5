/*
 * Builds a MenuDelegateImpl whose sharing listener answers differently for a null and a non-null
 * entity, then triggers the share menu item. It idles the main looper so the result reaches
 * shareLiveData, then reads the text, entity and page type that the result carries.
 */
package com.dranotix.prepurchase.discovery.delegate

import android.app.Application
import android.os.Looper
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.prepurchase.action.TMPageType
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What the pre-purchase page's share button hands to the share sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuDelegateShareTest {

    /**
     * The two texts differ, so shareText alone shows whether the delegate passed the listener an
     * entity or null.
     */
    private val sharing = object : TMPrePurchaseSharingListener {
        override fun getShareTextForArtistOrVenue(discoveryAbstractEntity: DiscoveryAbstractEntity?): String =
            if (discoveryAbstractEntity == null) "See the city" else "Great show"
    }

    private fun delegate() = MenuDelegateImpl(MenuVisibilityMapper()).apply {
        // Only the fourth listener slot, the sharing listener, is filled; the other three are
        // null.
        setMenuListeners(null, null, null, sharing)
    }

    @Test
    fun anEntityPageSharesTheListenerTextThenItsUrl() {
        val menu = delegate()
        val attraction = DiscoveryAttraction(discoveryID = "K8vZ917", shareURL = "https://www.eventpass-us.example/band-tickets/artist/K8vZ917")
        menu.setDiscoveryAbstractData(attraction, "https://www.eventpass-us.example/band-tickets/artist/K8vZ917")
        menu.onShareMenuItemClicked()
        // Runs anything posted to the main looper before shareLiveData's value is read.
        shadowOf(Looper.getMainLooper()).idle()

        val share = menu.shareLiveData.value!!
        // Worked example: the listener text "Great show", then two spaces, then the page URL
        // passed to setDiscoveryAbstractData.
        assertEquals("Great show  https://www.eventpass-us.example/band-tickets/artist/K8vZ917", share.shareText)
        assertSame(attraction, share.entity)
        assertEquals(TMPageType.Default, share.pageType)
    }

    @Test
    fun aCityGenrePageSharesItsPageTypeWithoutAnEntity() {
        val menu = delegate()
        // No abstract data is set here, so the listener receives null and returns "See the city".
        // The page type switches from Default to CityGenreDetail.
        menu.isCGP = true
        menu.onShareMenuItemClicked()
        shadowOf(Looper.getMainLooper()).idle()

        val share = menu.shareLiveData.value!!
        assertEquals("See the city", share.shareText)
        assertNull(share.entity)
        assertEquals(TMPageType.CityGenreDetail, share.pageType)
    }
}
