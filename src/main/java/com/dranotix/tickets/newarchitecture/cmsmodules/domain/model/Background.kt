/*
 * Models a module's backdrop as a sealed set of three variants, so a `when` over Background can
 * cover every case without an else branch.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

sealed class Background {
    data class Image(
        val color: String? = null,
        val darkColor: String? = null,
        val url: String? = null,
        val width: Double? = null,
        val height: Double? = null,
        val forced: Boolean = false
    ): Background()
    data class MapView(
        val latitude: Double? = null,
        val longitude: Double? = null,
        val spanDegrees: Double? = null,
        val title: TextAttributes? = null,
        val annotation: Annotation? = null,
    ): Background()
    /**
     * Only variant with a required url; Image and MapView can be built with every field null.
     */
    data class AvContent(
        val url: String,
        val disableLooping: Boolean = false,
        val muteAudio: Boolean =  false
    ): Background()
}
