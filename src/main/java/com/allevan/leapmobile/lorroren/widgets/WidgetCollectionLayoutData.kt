/*
 * A serializable layout for a widget collection screen. It holds an optional header, the ordered
 * widget list, optional status bar style and top bar, analytics and a redirection hash. Unlike
 * WidgetCollectionData, no property here has a default, so kotlinx decoding treats every field as
 * required, nullable ones included, unless the format is set to relax that. The header and widget
 * entries reuse types nested in WidgetCollectionConfiguration.Instance.
 */
package com.allevan.leapmobile.lorroren.widgets

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.color.DefaultColors
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.topbar.TopBarData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class WidgetCollectionLayoutData(
    val header: WidgetCollectionConfiguration.Instance.HeaderInfo?,
    val widgets: List<WidgetCollectionConfiguration.Instance.WidgetInfo>,
    val statusBarColor: DefaultColors.StatusBar.Style?,
    val topBar: TopBarData?,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : ComponentSerializable<WidgetCollectionLayoutData> {

    /**
     * Returns this class's generated serializer through the ComponentSerializable contract, the
     * same way WidgetCollectionData does.
     */
    override fun serializer(): KSerializer<WidgetCollectionLayoutData> = WidgetCollectionLayoutData.serializer()
}
