/*
 * Declares a fixed tree of named style scopes for ticketing screens. ticketing holds ticketsScan
 * and showclixLogin, ticketsScan holds header and ticket, ticket holds details, and showclixLogin
 * holds emailField. Each scope passes itself as parent to its children. The companion builds the
 * single shared tree once.
 */
package ticketing.routes

import app.ui.TextStyleSubsystemBase
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope

class TicketingRoute(
    parent: StyleScope?
) : StyleScope(parent) {

    override val styleName = "ticketing"

    class ShowclixLoginRoute internal constructor(
        parent: TicketingRoute
    ) : TextStyleSubsystemBase(parent) {

        override val styleName = "showclixLogin"

        val emailField = EmailTextFieldRoute(this)

        class EmailTextFieldRoute internal constructor(
            parent: StyleScope
        ) : StyleScope(parent) {

            override val styleName = "emailTextField"
        }
    }

    class TicketsScanRoute internal constructor(
        parent: TicketingRoute
    ) : TextStyleSubsystemBase(parent) {

        override val styleName = "ticketsScan"

        /**
         * Child scopes are property initializers, so a route's whole subtree exists as soon as the
         * route is constructed.
         */
        val header = Header(this)

        class Header internal constructor(
            parent: StyleScope
        ) : StyleScope(parent) {

            override val styleName = "header"
        }

        val ticket = Ticket(this)

        /**
         * Unlike Header and Details, Ticket accepts only a TicketsScanRoute as parent.
         */
        class Ticket internal constructor(
            parent: TicketsScanRoute
        ) : StyleScope(parent) {

            override val styleName = "ticket"

            val details = Details(this)

            class Details internal constructor(
                parent: StyleScope
            ) : StyleScope(parent) {

                override val styleName = "details"
            }
        }
    }

    companion object {

        val ticketsScan: TicketsScanRoute
        val showclixLogin: ShowclixLoginRoute

        /**
         * Runs once, on first use of the companion. The root has no parent and is reachable only
         * as the parent of the two routes.
         */
        init {
            val root = TicketingRoute(null)
            ticketsScan = TicketsScanRoute(root)
            showclixLogin = ShowclixLoginRoute(root)
        }
    }
}
