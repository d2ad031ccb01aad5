package themes

import com.allevan.leapmobile.lorroren.color.BackgroundColorScope

/** The colour scopes of the Ticketmaster screens (written for this build from their callers). */
object TicketmasterThemes {
    /**
     * The tickets tab's scope, "ticketmaster" in the colour theme's override (the same root as the
     * tickets SDK's colours): its background, status bar, top bar and loader colours.
     */
    class IgniteTheme : BackgroundColorScope(null) {
        override fun scopeName(): String = "ticketmaster"

        /** The override path of the scope's colour [name]. */
        fun colorPath(name: String): List<String> = path(name)
    }
}
