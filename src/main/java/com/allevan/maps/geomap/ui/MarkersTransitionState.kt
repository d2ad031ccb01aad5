package com.allevan.maps.geomap.ui

/**
 * The state of a change of the map's pins, held by [PinMarkerRegistry]. Written here: the tree
 * names the type only, and no caller reads a member of it.
 */
class MarkersTransitionState
