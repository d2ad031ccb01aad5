package mapstyle

import com.allevan.leapmobile.lorroren.color.ColorScope

/**
 * The style of the maps: [colors] is the color scope ("geoMap") of the geo map's pins, whose
 * "marker" and "glyph" colors the theme may set. Written from its callers.
 */
class MapsStyle(val colors: ColorScope) {
    companion object {
        val current = MapsStyle(object : ColorScope(null) {
            override fun scopeName(): String = "geoMap"
        })
    }
}
