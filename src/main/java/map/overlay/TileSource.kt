package map.overlay

import app.serialization.ComponentSerializable

/**
 * Self-typed so that ComponentSerializable is bound to the concrete source type.
 */
interface TileSource<T : TileSource<T>> : ComponentSerializable<T> {

    /** The URL of this source. */
    val url: String
}
