/*
 * Shows or hides the map's my-location button from the layout data's showMyLocationButton flag.
 * When the button is shown, it also sets the button's accessibility label, its background, icon
 * and shadow colors, and a debounced click handler that calls the fragment.
 */
package app.geomap

import android.content.res.ColorStateList
import android.view.View
import app.color.ColorRepositoryProvider
import app.navigation2.ColorResolver
import app.maps.MapsColorScopes
import app.translation.Translations
import app.ui.ClickDebouncer
import app.ui.ViewUtils
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.maps.geomap.GeoMapLayoutData
import com.allevan.maps.geomap.ui.GeoMapFragment

class MyLocationButtonCoroutine(private val fragment: GeoMapFragment) {
    suspend operator fun invoke() {
        // Visibility is set whether or not the button is shown, so a hidden button always ends up
        // GONE.
        fragment.binding.myLocationButton.setVisibility(
            when {
                fragment.layoutData<GeoMapLayoutData>().showMyLocationButton -> View.VISIBLE
                else -> View.GONE
            }
        )
        // Styling and click wiring only run for a shown button, so a hidden button keeps whatever
        // label and colors it already had.
        if (fragment.layoutData<GeoMapLayoutData>().showMyLocationButton) fragment.binding.myLocationButton.apply {
            val colorScope = MapsColorScopes.geoMap.myLocationButton
            contentDescription = Translations.optional(
                fragment.translator,
                "maps.geo_map.my_location.accessibility_label"
            )
            // Each color is looked up under the button's color scope by its own key ("background",
            // "icon", "shadow"), with a default palette color passed as the fallback.
            backgroundTintList = ColorStateList.valueOf(
                ColorResolver.resolve(
                    ColorRepositoryProvider.get(),
                    colorScope.keyPath("background"),
                    ColorScope.defaultPalette().background.primary
                )
            )
            iconTint = ColorStateList.valueOf(
                ColorResolver.resolve(
                    ColorRepositoryProvider.get(),
                    colorScope.keyPath("icon"),
                    ColorScope.defaultPalette().foreground.primary
                )
            )
            ViewUtils.setShadowColor(
                ColorResolver.resolve(
                    ColorRepositoryProvider.get(),
                    colorScope.keyPath("shadow"),
                    ColorScope.defaultPalette().shadow.secondary
                ),
                this
            )
            // Taps that come within the 1_000 debounce window of an earlier tap do not reach
            // onMyLocationButtonClick again.
            ClickDebouncer.setOnClick(this, 1_000) { fragment.onMyLocationButtonClick() }
        }
    }
}
