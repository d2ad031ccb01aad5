/*
 * Content builder for a lazy row of tickets. Given the row scope, it registers one item per ticket
 * and renders each through a composable lambda that draws TicketCarouselItem with the captured
 * padding, texts and click callback.
 */
package app.obrorel.ui;

import app.serialization.ComposableLambda;
import p0.SheetScope;

import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelScreenKt;

import core.Unit;

import functions.Function1;

import java.util.List;

import jvm.Intrinsics;

public final class TicketRowContent implements Function1 {
    public final String $description;
    public final float $startPadding;
    public final String $subtitle;
    public final String $title;
    public final Function1 $onTicketClick;
    public final List $tickets;

    public TicketRowContent(List tickets, float startPadding, String title, String subtitle, String description, Function1 onTicketClick) {
        this.$tickets = tickets;
        this.$startPadding = startPadding;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$description = description;
        this.$onTicketClick = onTicketClick;
    }

    @Override
    public final Object invoke(Object obj) {
        SheetScope LazyRow = (SheetScope) obj;
        Intrinsics.checkNotNullParameter(LazyRow, "$this$LazyRow");
        List list = this.$tickets;
        // The size is read once per invocation, so an empty list registers no items. The call
        // passes null, a TicketIndexClick over the list, and a lambda with fixed key 2039820996,
        // and the list is handed to TicketCarouselItem twice.
        LazyRow.items(list.size(), null, new ObroRelScreenKt.TicketIndexClick(list), new ComposableLambda(2039820996, true, new ObroRelScreenKt.TicketCarouselItem(list, list, this.$startPadding, this.$title, this.$subtitle, this.$description, this.$onTicketClick)));
        return Unit.INSTANCE;
    }
}
