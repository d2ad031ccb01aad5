/*
 * Supplies the account manager section by calling invokeAccountManagerSection and returning its
 * result.
 */
package com.dranotix.tickets.eventlist;

import functions.Function0;

public final class AccountManagerSectionSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return EventsFragment$showAccountManagerSection$1$1$1$1.invokeAccountManagerSection();
    }
}
