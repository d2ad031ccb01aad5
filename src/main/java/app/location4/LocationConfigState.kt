/*
 * Pairs an optional location configuration with its project key.
 */
package app.location4

import com.allevan.leapmobile.core.location.recipe.LocationConfiguration

class LocationConfigState(
    val configuration: LocationConfiguration?,
    val key: String?
)
