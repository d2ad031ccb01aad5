package app.ui2

/** Shapes supported by the overlay: a circle or a rounded rectangle. */
sealed interface OverlayShape {
    data object Circle : OverlayShape
    /**
     * Circle needs no parameters. RoundedRect carries its corner radius.
     */
    data class RoundedRect(val cornerRadius: Float) : OverlayShape
}
