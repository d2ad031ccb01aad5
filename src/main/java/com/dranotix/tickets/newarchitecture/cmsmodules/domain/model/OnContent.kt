package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * The three texts laid over a CMS header (each may be missing) and the strength of the gradient
 * drawn under them; a missing gradient draws none.
 */
data class OnContent(
    val topText: TextAttributes? = null,
    val middleText: TextAttributes? = null,
    val bottomText: TextAttributes? = null,
    val gradient: Double? = null
)
