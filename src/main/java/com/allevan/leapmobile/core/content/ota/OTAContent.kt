package com.allevan.leapmobile.core.content.ota

import kotlinx.serialization.Serializable

/**
 * One content archive the content server offers for a project, as listed by its contents
 * endpoint. Entries without a [version] are dropped by the repository; [downloadUrl] is where the
 * archive itself is fetched.
 */
@Serializable
data class OTAContent(
    val id: String? = null,
    val projectId: String,
    val version: Int? = null,
    val schema: Int? = null,
    val downloadUrl: String? = null,
    val type: Type? = null,
) {
    /** A published archive, or a draft that only a passcode opens. */
    @Serializable
    enum class Type { Published, Draft }
}
