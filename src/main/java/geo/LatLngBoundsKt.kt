package geo

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** The smallest bounds holding every position; null for no positions. */
fun List<LatLng>.toLatLngBounds(): LatLngBounds? =
    if (isEmpty()) null else fold(LatLngBounds.builder()) { builder, position -> builder.include(position) }.build()
