/*
 * Runs one of three bodies on a single argument, picked by the variant. Two of them are semantics
 * blocks that use the captured string. The third queries an androidx.sqlite connection and
 * collects the names stored under that string as work_spec_id. Any Throwable, checked or not, is
 * rethrown unchanged through sneakyThrow.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeDetailsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class WorkNameQueryLambda implements Function1 {

    public final int variant;

    public final String value;

    public WorkNameQueryLambda(String value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            switch (this.variant) {
                case 0:
                    return EventTicketItemBarcodeDetailsKt.d(this.value, (androidx.compose.ui.semantics.SemanticsPropertyReceiver) argument);
                case 1:
                    androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) argument;
                    // Applies the captured string first and then calls j with the constant 5,
                    // after which the branch returns Unit.
                    o3.h0_2.f(this.value, receiver);
                    o3.h0_2.j(receiver, 5);
                    return Unit.INSTANCE;
                default:
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) argument;
                    // The value is bound to parameter 1, because SQLite parameter indexes start at
                    // 1.
                    androidx.sqlite.SQLiteStatement statement = connection.prepare("SELECT name FROM workname WHERE work_spec_id=?");
                    try {
                        statement.bindText(1, this.value);
                        ArrayList names = new ArrayList();
                        // Each step that yields a row adds the text in column 0, so zero matching
                        // rows produce an empty list, not null.
                        while (statement.step()) {
                            names.add(statement.getText(0));
                        }
                        return names;
                    } finally {
                        // This runs whether the loop finishes or throws, so the statement is
                        // released on every path out of the branch.
                        statement.close();
                    }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime; the
        // RuntimeException return type exists only so callers can write throw and satisfy the
        // compiler's return checks.
        throw (T) thrown;
    }
}
