package com.allevan.lorroren.editorial

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Data of an editorial page: its file name and screen analytics.
 */
@Serializable
public class EditorialPageData(
    val fileName: String,
    val analytics: ScreenNameAnalytics,
) : ComponentSerializable<EditorialPageData> {
    /**
     * Returns the generated serializer, so fileName and analytics are encoded under their declared
     * names.
     */
    override fun serializer(): KSerializer<EditorialPageData> = EditorialPageData.serializer()
}
