package com.dranotix.prismic.model

/**
 * What GetPrismicDetailsUseCase asks the content service for: the attraction's legacy id.
 * Written from its callers for this build.
 */
data class GetPrismicParams(val legacyID: String)
