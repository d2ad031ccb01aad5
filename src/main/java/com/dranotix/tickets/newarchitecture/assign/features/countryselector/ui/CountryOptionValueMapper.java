package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui;

import functions.Function1;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Casts its argument to SemanticsPropertyReceiver and hands it to clearSelectedSemantics; any other type throws
 * ClassCastException.
 */
public final class CountryOptionValueMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return CountriesDropdownKt$CountriesDropdown$1$1$2.clearSelectedSemantics((SemanticsPropertyReceiver) obj);
    }
}
