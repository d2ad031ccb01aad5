/*
 * One-argument callback that binds a TmxSendTicketsView and a ColorState when constructed, then on
 * each invoke passes both, plus its argument, to a static selection helper.
 */
package com.dranotix.tickets.transfer;

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption;

import i90.OneArgFunction;

import q1.ColorState;

public final class CountryOptionSelectionHandler implements OneArgFunction {

    public final TmxSendTicketsView view;
    public final ColorState controller;

    public CountryOptionSelectionHandler(ColorState colorState, TmxSendTicketsView tmxSendTicketsView) {

        this.view = tmxSendTicketsView;
        this.controller = colorState;
    }

    @Override
    public final Object invoke(Object obj) {

        // The cast throws ClassCastException for a non-null argument that is not a CountryOption;
        // the helper's result is returned unchanged.
        return TmxSendTicketsView$configureCountryCode$1$1$1$1.selectCountryOption(this.view, this.controller, (CountryOption) obj);
    }
}
