/*
 * Carries an index alongside a collection configuration instance; the generated serializer needs
 * Instance serializable too.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class WidgetCollectionData(
    val index: Int,
    val collection: WidgetCollectionConfiguration.Instance
)
