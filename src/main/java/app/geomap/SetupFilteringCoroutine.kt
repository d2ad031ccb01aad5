/*
 * Shows and sets up the filtering bar only when the layout data defines filtering. It then loads
 * the screen's filters and applies them to the bar.
 */
package app.geomap

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.allevan.maps.geomap.GeoMapLayoutData
import com.allevan.maps.geomap.ui.GeoMapFragment
import styling.FilterBarStylesHolder
import theming.FilteringBarThemeHolder

suspend fun GeoMapFragment.setupFiltering() {
    // This is an unchecked cast: data of any other type throws ClassCastException.
    val layoutData = data as GeoMapLayoutData
    if (layoutData.filtering != null) {
        with(createBinding().filteringBar) {
            visibility = View.VISIBLE
            setUp(
                FilteringBarThemeHolder.theme.filterStyle,
                FilterBarStylesHolder.styles.filterStyle,
                true,
                viewLifecycleOwner.lifecycleScope,
            )
            val filters = viewModel.filterProvider.loadFilters(
                this@setupFiltering,
                layoutData.screen.screenName,
            )
            // An empty filter list is passed as null. For example, zero loaded filters gives
            // applyFilters(null).
            applyFilters(filters.takeIf { it.filters.isEmpty() == false })
        }
    }
}
