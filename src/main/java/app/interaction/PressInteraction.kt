package app.interaction

/**
 * Interactions associated with press events.
 */
sealed interface PressInteraction : Interaction {
    /**
     * Represents an interaction when the press input has been pressed down.
     *
     * @param pressPosition the position of the press input
     */
    class Press(pressPosition: Long) : PressInteraction {
        /**
         * The position of the press input.
         */
        val pressPosition = pressPosition
    }

    /**
     * Represents an interaction when the press input that was pressed down has been released.
     *
     * @property press the corresponding press interaction
     */
    class Release(press: Press) : PressInteraction {
        /**
         * The corresponding press interaction
         */
        val press = press
    }

    /**
     * Represents an interaction when the press input that was pressed down has been cancelled.
     *
     * @property press the corresponding press interaction
     */
    class Cancel(press: Press) : PressInteraction {
        /**
         * The corresponding press interaction
         */
        val press = press
    }
}
