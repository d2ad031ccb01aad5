/*
 * Holds a serializable editorial page layout made of its URL, screen analytics and redirection
 * hash.
 */
package com.allevan.lorroren.editorial

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import wt.PageLayout

/**
 * The content of a page
 */
@Serializable
internal class EditorialPageLayoutData(
    override val url: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : PageLayout<EditorialPageLayoutData> {
    /**
     * Hands PageLayout the serializer generated for this class.
     */
    override fun payloadSerializer(): KSerializer<EditorialPageLayoutData> = serializer()
}
