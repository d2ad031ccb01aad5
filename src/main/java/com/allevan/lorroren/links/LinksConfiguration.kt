/*
 * A serializable map from string keys to Routes and to FeatureInfo.
 */
package com.allevan.lorroren.links

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
internal data class LinksConfiguration(
    val routeLinks: Map<String, Route>,
    val featureLinks: Map<String, FeatureInfo>,
) : ComponentSerializable<LinksConfiguration> {
    /**
     * Returns the plugin-generated serializer, so a ComponentSerializable caller can encode it
     * without naming the concrete class.
     */
    override fun serializer(): KSerializer<LinksConfiguration> = LinksConfiguration.serializer()
}
