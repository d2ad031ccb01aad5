/*
 * Builds a semantics block from the captured string for variant 0. For any other variant it
 * deletes the WorkProgress rows whose work_spec_id equals that string on the given androidx.sqlite
 * connection. Failures, checked exceptions included, propagate unchanged through sneakyThrow.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeDetailsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkProgressDeleteLambda implements Function1 {

    public final int variant;

    public final String value;

    public WorkProgressDeleteLambda(String value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            switch (this.variant) {
                case 0:
                    return EventTicketItemBarcodeDetailsKt.c(this.value, (androidx.compose.ui.semantics.SemanticsPropertyReceiver) argument);
                default:
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) argument;
                    androidx.sqlite.SQLiteStatement statement = connection.prepare("DELETE from WorkProgress where work_spec_id=?");
                    try {
                        statement.bindText(1, this.value);
                        // A single step runs the DELETE; no row count is read, so deleting zero
                        // rows or many rows both return Unit.
                        statement.step();
                    } finally {
                        // Closes the statement even when binding or stepping throws.
                        statement.close();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
