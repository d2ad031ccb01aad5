/*
 * Holds an optional title and a required content provider for an image-collection widget,
 * serializable with kotlinx.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import com.allevan.leapmobile.lorroren.widgets.contentprovider.ContentProviderInfo
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ContentImageCollectionWidgetProviderParameters(
    val title: String? = null,
    val provider: ContentProviderInfo,
) : ComponentSerializable<ContentImageCollectionWidgetProviderParameters> {

    override fun serializer(): KSerializer<ContentImageCollectionWidgetProviderParameters> = ContentImageCollectionWidgetProviderParameters.serializer()
}
