/*
 * Provider key of name and version; @Required makes decoding fail when version is missing, despite
 * its default of 1.
 */
package com.allevan.lorroren.search.logic

import key.ObjectKey
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
internal data class SearchProviderKey(
    val name: String,
    @Required val version: Int = 1,
) : ObjectKey()
