/*
 * A serializable screen description with a name, required analytics, and an optional status bar
 * style and top bar. The optional fields default to null, so kotlinx decoding accepts input that
 * leaves them out.
 */
package com.allevan.leapmobile.lorroren.widgets

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.color.DefaultColors
import com.allevan.leapmobile.lorroren.topbar.TopBarData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class WidgetCollectionData(
    val name: String,
    val statusBarColor: DefaultColors.StatusBar.Style? = null,
    val topBar: TopBarData? = null,
    val analytics: ScreenNameAnalytics,
) : ComponentSerializable<WidgetCollectionData> {

    /**
     * Returns the generated kotlinx serializer, so ComponentSerializable callers can encode or
     * decode this type through the interface alone.
     */
    override fun serializer(): KSerializer<WidgetCollectionData> = WidgetCollectionData.serializer()
}
