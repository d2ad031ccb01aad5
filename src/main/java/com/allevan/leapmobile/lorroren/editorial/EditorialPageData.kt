/*
 * Carries the parameters of an editorial page request, namely the file name to resolve and its
 * screen analytics, serialized through the generated kotlinx serializer.
 */
package com.allevan.leapmobile.lorroren.editorial

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Defines which editorial file to load.
 */
@Serializable
class EditorialPageData(
    val fileName: String,
    val analytics: ScreenNameAnalytics,
) : ComponentSerializable<EditorialPageData> {
    override fun serializer(): KSerializer<EditorialPageData> = EditorialPageData.serializer()
}
