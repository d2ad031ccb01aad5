package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui;

import functions.Function1;

import o3.k0_2;

/**
 * Casts its argument to k0_2 and hands it to clearLabelSemantics; any other type throws
 * ClassCastException.
 */
public final class CountryOptionLabelMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return CountriesDropdownKt$CountriesDropdown$1$1$2.clearLabelSemantics((k0_2) obj);
    }
}
