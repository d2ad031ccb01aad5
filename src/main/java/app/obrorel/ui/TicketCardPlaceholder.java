/*
 * Alternative card body that draws the ticket through TicketWidgetContent inside a
 * BoxWithConstraints. The content is wrapped as a remembered composable lambda.
 */
package app.obrorel.ui;

import androidx.compose.runtime.Composer;

import app.ui.lambda.ComposableLambdaKt;
import app.ui.layout.BoxWithConstraintsKt;
import app.ui.layout.ColumnScope;

import com.allevan.leapmobile.ticketing.models.Ticket;

import core.Unit;

import functions.Function3;

import jvm.Intrinsics;

import ticket.ui.TicketWidgetContent;

public final class TicketCardPlaceholder implements Function3 {
    public final Ticket ticket;

    public TicketCardPlaceholder(Ticket ticket) {
        this.ticket = ticket;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope Card = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        Intrinsics.checkNotNullParameter(Card, "$this$Card");
        // Flags 16 allow a skip, while 0 or 17 draw the box.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            // Key 29458475 lets rememberComposableLambda keep one lambda for this slot. The first
            // three arguments are left as null and false, and the content is the only explicit
            // argument.
            BoxWithConstraintsKt.BoxWithConstraints(null, null, false, ComposableLambdaKt.rememberComposableLambda(29458475, new TicketWidgetContent(this.ticket, 1), composer), composer, 3072, 7);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
