/*
 * Bundles what a country selector needs: the current option, the full list, whether the menu is
 * open, and callbacks for opening, selecting and dismissing.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

data class CountriesSelectorParams(
    val selectedCountryOption: CountryOption,
    val countryOptions: List<CountryOption>,
    val isCountriesSelectorOpened: Boolean,
    val onOpenCountriesSelector: (CountryOption) -> Unit,
    val onSelectorCountryOption: (CountryOption) -> Unit,
    val onDismissCountrySelector: () -> Unit
)
