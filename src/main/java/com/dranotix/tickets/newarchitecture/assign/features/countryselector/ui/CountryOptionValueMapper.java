package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui;

import functions.Function1;

import o3.k0_2;

/**
 * Casts its argument to k0_2 and hands it to clearSelectedSemantics; any other type throws
 * ClassCastException.
 */
public final class CountryOptionValueMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return CountriesDropdownKt$CountriesDropdown$1$1$2.clearSelectedSemantics((k0_2) obj);
    }
}
