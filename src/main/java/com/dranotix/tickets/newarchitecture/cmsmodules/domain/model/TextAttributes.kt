/*
 * Styled text: text and alignment are required, while both colors default to null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class TextAttributes(val text: String, val color: String? = null, val darkColor: String? = null, val alignment: TextAlignment)
