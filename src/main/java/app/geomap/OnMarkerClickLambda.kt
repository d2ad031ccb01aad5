/*
 * Handles a tap on a map marker by resolving the feature behind it. When the feature carries an
 * analytics tag, it records an event with the tag's id and label and the layout's screen name. It
 * then starts the fragment's pinTap for that feature in the background.
 */
package app.geomap

import androidx.lifecycle.lifecycleScope
import com.allevan.maps.geomap.GeoMapLayoutData
import com.allevan.maps.geomap.ui.GeoMapFragment
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.launch

internal class OnMarkerClickLambda(
    private val fragment: GeoMapFragment,
    private val marker: Marker
) {

    operator fun invoke(): Boolean? {
        // Feature markers are searched before cluster markers. The result is true when the marker
        // resolves to a feature, and null rather than false otherwise.
        return if (fragment.viewModel
            .markerRegistry
            .let { registry ->
                registry.featureMarkers[marker]
                    ?: registry.clusterMarkers[marker]
            }
            ?.feature
            ?.apply {
                properties
                    .analytics
                    ?.let { analyticsTag ->
                        fragment
                            .analytics
                            .track(
                                StateHolder(
                                    featureId = analyticsTag.id,
                                    featureTitle = analyticsTag.label
                                        .toString(),
                                    screenName = (fragment.data as GeoMapLayoutData).tracking.screenName
                                )
                            )
                    }

                // Launched in the view lifecycle scope, so pin handling is cancelled when the
                // fragment's view is destroyed. The click returns before pinTap completes.
                fragment
                    .viewLifecycleOwner
                    .lifecycleScope
                    .launch {
                        fragment.pinTap(this@apply)
                    }
            } != null
        ) true else null
    }
}
