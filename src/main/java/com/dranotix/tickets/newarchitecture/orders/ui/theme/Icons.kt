/*
 * Gathers the drawable icons used by the orders UI behind one stateless object, each getter
 * loading one fixed drawable resource as a Painter. Every getter is composable because
 * painterResource reads the context and resources from the current composition, so callers must
 * invoke them inside a composable function, not from view models or plain code. Nothing is cached
 * here: each call asks painterResource again, and any per-configuration resource qualifiers
 * resolve at that moment.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.dranotix.tickets.R

/**
 * Callers get icons by function, not by resource id, so changing a drawable here changes it
 * everywhere it is shown.
 */
object Icons {
    @Composable
    fun getTickets(): Painter {
        return painterResource(id = R.drawable.ic_tickets_confirmed)
    }

    /**
     * The dark variant is a separate drawable; nothing here checks the theme, so the caller must
     * choose between getTickets and getTicketsDark.
     */
    @Composable
    fun getTicketsDark(): Painter {
        return painterResource(id = R.drawable.ic_tickets_confirmed_dark)
    }

    @Composable
    fun getChevronRight(): Painter {
        return painterResource(id = R.drawable.chevron_right)
    }

    @Composable
    fun getChevronLeft(): Painter {
        return painterResource(id = R.drawable.chevron_left)
    }

    @Composable
    fun getAssign(): Painter {
        return painterResource(id = R.drawable.assign_icon)
    }

    @Composable
    fun getBarcode(): Painter {
        return painterResource(id = R.drawable.barcode)
    }

    @Composable
    fun getCollection(): Painter {
        return painterResource(id = R.drawable.collection)
    }

    @Composable
    fun getCreditCard(): Painter {
        return painterResource(id = R.drawable.credit_card)
    }

    @Composable
    fun getDelayedDelivery(): Painter {
        return painterResource(id = R.drawable.delayed_delivery)
    }

    @Composable
    fun getDelete(): Painter {
        return painterResource(id = R.drawable.delete)
    }

    /**
     * Loads the filled error drawable; there is no outline error getter in this object.
     */
    @Composable
    fun getError(): Painter {
        return painterResource(id = R.drawable.error_filled)
    }

    @Composable
    fun getEdit(): Painter {
        return painterResource(id = R.drawable.edit)
    }

    @Composable
    fun getExternal(): Painter {
        return painterResource(id = R.drawable.external)
    }

    @Composable
    fun getHelp(): Painter {
        return painterResource(id = R.drawable.help)
    }

    /**
     * Like the tickets icon, the help icon has a light and a dark getter, and the caller picks
     * one.
     */
    @Composable
    fun getHelpDark(): Painter {
        return painterResource(id = R.drawable.help_dark)
    }

    @Composable
    fun getInfo(): Painter {
        return painterResource(id = R.drawable.information)
    }

    @Composable
    fun getMessage(): Painter {
        return painterResource(id = R.drawable.message)
    }

    @Composable
    fun getMobileTicket(): Painter {
        return painterResource(id = R.drawable.mobile_ticket)
    }

    @Composable
    fun getMoney(): Painter {
        return painterResource(id = R.drawable.money)
    }

    /**
     * Returns whatever the options drawable holds; the getter adds no tint or size, so the calling
     * Image or Icon must set those.
     */
    @Composable
    fun getOptions(): Painter {
        return painterResource(id = R.drawable.options)
    }

    @Composable
    fun getPair(): Painter {
        return painterResource(id = R.drawable.pair)
    }

    @Composable
    fun getPrint(): Painter {
        return painterResource(id = R.drawable.print)
    }

    @Composable
    fun getReceipt(): Painter {
        return painterResource(id = R.drawable.receipt)
    }

    @Composable
    fun getResale(): Painter {
        return painterResource(id = R.drawable.resale)
    }

    @Composable
    fun getSelected(): Painter {
        return painterResource(id = R.drawable.selected)
    }

    @Composable
    fun getSingle(): Painter {
        return painterResource(id = R.drawable.single)
    }

    @Composable
    fun getTransfer(): Painter {
        return painterResource(id = R.drawable.transfer)
    }

    @Composable
    fun getUpgrade(): Painter {
        return painterResource(id = R.drawable.upgrade)
    }
    /**
     * Each of these getters runs during composition, so keep resource loading here light and free
     * of side effects.
     */
    @Composable
    fun getUser(): Painter {
        return painterResource(id = R.drawable.user)
    }

}
