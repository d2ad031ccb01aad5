/*
 * Bundles many single-argument lambdas into one Function1 type. The case index picks the branch,
 * and each branch casts the argument to the type it expects, so a wrong argument type raises
 * ClassCastException only when invoke runs. Two branches run SQLite queries on a connection handed
 * in. The others forward to top-level functions, read a field, or set properties on a Compose
 * semantics receiver. Every throwable, checked ones included, leaves invoke through sneakyThrow
 * unchanged, so callers see the query's own exception rather than a wrapper.
 */
package app.dispatch;

import com.dranotix.authenticationsdk.MFAErrorType;
import com.dranotix.tickets.event_tickets.MFAActivityResultLauncher;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersListItem;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;

import activity.ContentActivityDaoImpl;
import activity.ContentActivityEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class IndexedFunction implements kotlin.jvm.functions.Function1 {
    /**
     * Cases 0 to 11 each have a branch. Any other value casts the input to Map and passes it to
     * DependantSectionKt.u.
     */
    public final int caseIndex;

    public IndexedFunction(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object input) {
        // The try covers the whole switch so that an exception from any branch is rethrown as it
        // is. sneakyThrow never returns normally; the throw keyword in front of it only lets Java
        // see that the catch block ends abruptly.
        try {
            switch (this.caseIndex) {
                case 0:
                    return ConfirmedAssigneeKt.M((String) input);
                case 1:
                    return Step3SectionKt.l((AssignSenderEvents) input);
                case 2:
                    {
                        SQLiteConnection connection = (SQLiteConnection) input;
                        // A null connection is rejected here, with the parameter name in the
                        // message, before any SQL is prepared.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        SQLiteStatement statement = connection.prepare("SELECT * FROM ContentActivityEntity");
                        ArrayList list;
                        try {
                            // Column positions are looked up by name once, before the loop, so
                            // SELECT * keeps working if the table's column order changes. A
                            // missing column throws before any row is read, and the finally block
                            // still closes the statement.
                            int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                            int nameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                            int subtitleIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtitle");
                            int descriptionIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                            int photosIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photos");
                            int tagsIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tags");
                            int activityOrderIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "activityOrder");
                            list = new ArrayList<>();
                            // step() advances to the next row and returns false after the last
                            // one, so an empty table yields an empty list rather than null.
                            while (statement.step()) {
                                long id = statement.getLong(idIndex);
                                String name = statement.getText(nameIndex);
                                boolean subtitleIsNull = statement.isNull(subtitleIndex);
                                Integer activityOrder = null;
                                String subtitle = subtitleIsNull ? null : statement.getText(subtitleIndex);
                                String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                                // Photos and tags are each stored as one text column and turned
                                // back into lists by Converters.stringToList.
                                List photos = converters.Converters.stringToList(statement.getText(photosIndex));
                                List tags = converters.Converters.stringToList(statement.getText(tagsIndex));
                                // activityOrder stays null for a NULL cell. Otherwise it takes the
                                // stored long narrowed to int.
                                if (!statement.isNull(activityOrderIndex)) {
                                    activityOrder = (int) statement.getLong(activityOrderIndex);
                                }
                                list.add(new ContentActivityEntity(id, name, subtitle, description, photos, tags, activityOrder));
                            }
                        } finally {
                            // Closing in finally releases the prepared statement whether the loop
                            // completes or a column read throws.
                            statement.close();
                        }
                        return list;
                    }
                case 3:
                    return ((f0.o) input).a;
                case 4:
                    {
                        w3.o ignored = (w3.o) input;
                        return kotlin.Unit.INSTANCE;
                    }
                case 5:
                    return EventTicketItemBarcodeKt.r((DrawScope) input);
                case 6:
                    return OrdersScreenKt.P((OrdersListItem) input);
                case 7:
                    {
                        androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                        kotlin.reflect.KProperty<Object>[] semanticsProperties = o3.h0_2.a;
                        o3.j0_2 key = o3.d0_2.p;
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                        // Stores Unit under the key, so the property's presence is what it
                        // records. The same Unit instance is both the stored value and the result.
                        receiver.a(key, unit);
                        return unit;
                    }
                case 8:
                    {
                        androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                        o3.h0_2.b(receiver);
                        return kotlin.Unit.INSTANCE;
                    }
                case 9:
                    return ((p9.t_2) input).f;
                case 10:
                    {
                        SQLiteConnection connection = (SQLiteConnection) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        // Counts workspec rows whose content_uri_triggers value is non-empty and
                        // whose state is not 2, 3 or 5. The states are compared as the stored
                        // numbers.
                        SQLiteStatement statement = connection.prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
                        int count;
                        try {
                            // COUNT(*) without GROUP BY returns exactly one row, so the 0 fallback
                            // only covers a statement that yields no row. The long count is
                            // narrowed to int and returned boxed as an Integer.
                            count = statement.step() ? (int) statement.getLong(0) : 0;
                        } finally {
                            statement.close();
                        }
                        return count;
                    }
                case 11:
                    return MFAActivityResultLauncher.b((MFAErrorType) input);
                default:
                    return DependantSectionKt.u((Map) input);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Fixes the case at 2, so invoke runs the query that loads every ContentActivityEntity row.
     */
    public IndexedFunction(ContentActivityDaoImpl dao) {
        this.caseIndex = 2;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the original throwable is
        // thrown as it is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
