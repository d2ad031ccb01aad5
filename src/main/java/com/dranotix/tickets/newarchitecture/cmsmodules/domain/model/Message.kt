package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * The text under a CMS header's title, shown with its links; colours default to the theme's.
 */
data class Message(val text: String, val color: String? = null, val darkColor: String? = null)
