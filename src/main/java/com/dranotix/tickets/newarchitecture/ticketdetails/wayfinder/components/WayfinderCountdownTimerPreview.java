/*
 * No-argument Kotlin function object with no state; each invoke call delegates to one static
 * helper and returns what it yields.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components;


public final class WayfinderCountdownTimerPreview implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {

        return WayfinderTicketsViewCountdownTimerKt$WayfinderTicketsViewCountdownTimerPreview$1.noOpAction();
    }
}
