/*
 * Carries the text to share, plus an optional discovery entity and a page type that defaults to
 * TMPageType.Default.
 */
package com.dranotix.prepurchase.discovery.entity

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.prepurchase.action.TMPageType

data class ShareEvent(
    val shareText: String?,
    val entity: DiscoveryAbstractEntity? = null,
    val pageType: TMPageType = TMPageType.Default
)
