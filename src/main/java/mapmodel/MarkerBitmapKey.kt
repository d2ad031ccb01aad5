package mapmodel

/** What a pin's bitmap is drawn from: the key of the geo map's bitmap cache. Written from its callers. */
data class MarkerBitmapKey(
    val fillColor: Int,
    val glyphColor: Int,
    val shape: String,
    val icon: String?,
    val isSelected: Boolean,
)
