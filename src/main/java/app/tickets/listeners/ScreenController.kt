package app.tickets.listeners

/**
 * Drives a screen's views (top bar, buttons) while the screen's view exists: a fragment creates
 * one in onViewCreated, starts it, and drops it in onDestroyView.
 */
interface ScreenController {
    fun start()
}
