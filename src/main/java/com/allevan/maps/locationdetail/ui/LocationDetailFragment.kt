package com.allevan.maps.locationdetail.ui

import analytics.ScreenViewEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.event.details.ui.DetailFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.maps.locationdetail.LocationDetailLayoutData
import injection.currentScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import tracking.ScreenTrackingEvent

/**
 * A location of the maps recipe on the detail screen: its title, description and tags, and the
 * My Locations button when the layout names its icons.
 */
class LocationDetailFragment : DetailFragment {

    constructor(data: LocationDetailLayoutData) : super(data)

    @Deprecated("Use the constructor with layout data")
    constructor() : super(null)

    override val viewModel: LocationDetailViewModel by viewModels()

    override val layoutData: LocationDetailLayoutData
        get() = data as LocationDetailLayoutData

    override val redirectionHash: RedirectionHash
        get() = layoutData.redirectionHash

    /** The feature of the screen whose bottom sheet shows this one (the geo map's), when there is one. */
    var parentFeatureInfo: FeatureInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLocationDetail(layoutData.locationId, layoutData.displayableTags).collectLatest { result ->
                clearContent()
                showContent(result)
                layoutData.favoritesEditing?.let { setupFavorite(it, favoriteIconColor(), layoutData.locationId) }
            }
        }
    }

    override fun decodeLayoutData(string: String): ComponentSerializable<*> =
        currentScope().resolve<Json>().decodeFromString(LocationDetailLayoutData.serializer(), string)

    /** The screen view is reported on each resume. */
    override fun onResume() {
        super.onResume()
        currentScope().resolve<MetricsTracker>().track(
            ScreenTrackingEvent(ScreenViewEvent(layoutData.analytics.screenName, "location_detail"), emptyMap()),
        )
    }
}
