/*
 * Holds one header link with title, url and type, all nullable.
 */
package com.dranotix.category.model

data class TopLinks(
    val title: String?,
    val url: String?,
    val type: String?
)
