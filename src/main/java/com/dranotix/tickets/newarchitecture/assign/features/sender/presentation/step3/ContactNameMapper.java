/*
 * Casts its argument to Contact and returns the result of ignoreContact. Any argument that is not
 * a Contact throws ClassCastException.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;

import functions.Function1;

public final class ContactNameMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return AssigneeSelectionKt$AssigneeSelection$1.ignoreContact((Contact) obj);
    }
}
