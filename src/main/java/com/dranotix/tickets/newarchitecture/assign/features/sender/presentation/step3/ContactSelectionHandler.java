/*
 * Captures a selection callback, a ticket and a selected flag at construction. Each invoke casts
 * its argument to Contact and passes all four values to onRecentContactSelected.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket;

import functions.Function1;

public final class ContactSelectionHandler implements Function1 {
    public final Function1 $onSelect;
    public final Ticket $ticket;
    /**
     * Set once in the constructor, so every invoke passes the same flag whatever contact arrives.
     */
    public final boolean $selected;

    public ContactSelectionHandler(Function1 oneArgFunction, boolean selected, Ticket ticket) {
        this.$onSelect = oneArgFunction;
        this.$ticket = ticket;
        this.$selected = selected;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean selected = this.$selected;
        Contact contact = (Contact) obj;
        return AssigneeSelectionKt$AssigneeSelection$1.onRecentContactSelected(this.$onSelect, this.$ticket, selected, contact);
    }
}
