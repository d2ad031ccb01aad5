/*
 * Contract for replacing the tracked regions and toggling one region's stored state.
 */
package app.location2

import com.allevan.leapmobile.core.location.recipe.Region

interface LocationManager {
    suspend fun updateRegions(regions: List<Region>)

    fun setRegionEnabled(regionId: Int, enable: Boolean)
}
