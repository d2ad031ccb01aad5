/*
 * Button data: analytics value, optional title, colours and action; enabled defaults to true but
 * is nullable.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class ActionButton(
    val analyticsValue: String,
    val title: TextAttributes?,
    val backgroundColor: String? = null,
    val backgroundDarkColor: String? = null,
    val enabled: Boolean? = true,
    val action: Action?
)
