/*
 * Colors default to null, but title and message must be given explicitly, possibly as null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class UnderContent(val color: String? = null, val darkColor: String? = null, val title: TextAttributes?, val message: Message?)
