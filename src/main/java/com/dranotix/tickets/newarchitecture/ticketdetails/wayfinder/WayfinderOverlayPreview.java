/*
 * Kotlin Function0 with no state whose invoke forwards to one static helper and passes back its
 * return value.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder;


public final class WayfinderOverlayPreview implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {

        return WayfinderOverlayScreenKt$WayFindingOverlayPreview$1.emptyAction();
    }
}
