/*
 * Converts a promo entity to the domain model. For each localized list (images, button titles,
 * promo URLs), it picks one entry by language. The name and the external-browser flag pass through
 * unchanged.
 */
package com.dranotix.tickets.newarchitecture.promomodules.data.mapper

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.PromoModule

private const val DEFAULT_LANGUAGE = "en"

/**
 * Lookup order is the exact language, then "en", then an entry with a null or blank language. For
 * "fr" with only "en" and blank entries, the "en" title wins. An exact match whose title is null
 * also falls back. A null list gives null.
 */
private fun List<PromoModuleEntity.ButtonTitle>?.findButtonTitleByLanguage(language: String): String? {
    return this?.find { it.language == language }?.title
        ?: (this?.find { it.language == DEFAULT_LANGUAGE }
            ?: this?.find { it.language.isNullOrBlank() })?.title
}

private fun List<PromoModuleEntity.ImageUrl>?.findImageUrlByLanguage(language: String): String? {
    return this?.find { it.language == language }?.url
        ?: (this?.find { it.language == DEFAULT_LANGUAGE }
            ?: this?.find { it.language.isNullOrBlank() })?.url
}

private fun List<PromoModuleEntity.PromoUrl>?.findPromoUrlByLanguage(language: String): String? {
    return this?.find { it.language == language }?.url
        ?: (this?.find { it.language == DEFAULT_LANGUAGE }
            ?: this?.find { it.language.isNullOrBlank() })?.url
}

/**
 * Any field with no matching entry becomes null in the domain model.
 */
internal fun PromoModuleEntity.toDomainModel(language: String): PromoModule {
    return PromoModule(
        promoName,
        imageURLs.findImageUrlByLanguage(language),
        buttonTitles.findButtonTitleByLanguage(language),
        promoURLs.findPromoUrlByLanguage(language),
        openInExternalBrowser
    )
}
