/*
 * Holds links configuration, string keys mapped to routes and to feature info, serializable
 * through kotlinx.serialization.
 */
package com.allevan.leapmobile.lorroren.links

import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class LinksConfiguration(
    val routeLinks: Map<String, Route>,
    val featureLinks: Map<String, FeatureInfo>
) : ComponentSerializable<LinksConfiguration> {
    override fun serializer(): KSerializer<LinksConfiguration> = LinksConfiguration.serializer()
}
