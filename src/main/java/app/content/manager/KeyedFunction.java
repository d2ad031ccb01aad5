/*
 * Each instance carries one string and a kind that picks what invoke does with its single
 * argument. Kind 0 acts as a predicate on Content. Kinds 1 to 4 hand the string and a semantics
 * receiver to a builder. Kind 5 deletes a workspec row by id. Kind 6, set by the dao constructor,
 * and any other kind read one PerformerEntity by id. Every throwable raised inside invoke is
 * rethrown through rethrowUnchecked, because Function1.invoke declares no checked exceptions.
 */
package app.content.manager;

import app.performer.PerformerDaoImpl;
import app.performer.PerformerEntity;

import com.allevan.leapmobile.core.content.manager.Content;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountryLeadingViewKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeDetailsKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemSectionRowSeatKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import o3.h0_2;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * One-argument callbacks bound to a string; {@code kind} selects the behaviour.
 */
public final class KeyedFunction implements Function1 {
    public final int kind;
    /**
     * Meaning follows kind: a content id to exclude, a semantics text, or the row id for the two
     * SQL cases.
     */
    public final String value;

    public KeyedFunction(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            switch (kind) {
                case 0:
                    {
                        Content content = (Content) o;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "it");
                        // True when the ids differ, so as a filter it keeps every Content except
                        // the one with this id; areEqual treats two nulls as equal.
                        return !kotlin.jvm.internal.Intrinsics.areEqual(content.id, this.value);
                    }
                case 1:
                    {
                        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) o;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this$clearAndSetSemantics");
                        // Case 1 returns Unit after h0_2.f runs; cases 2 to 4 return whatever
                        // their helper returns.
                        h0_2.f(this.value, receiver);
                        return Unit.INSTANCE;
                    }
                case 2:
                    return EventTicketItemBarcodeDetailsKt.g(this.value, (SemanticsPropertyReceiver) o);
                case 3:
                    return EventTicketItemSectionRowSeatKt.c(this.value, (SemanticsPropertyReceiver) o);
                case 4:
                    return CountryLeadingViewKt.c(this.value, (SemanticsPropertyReceiver) o);
                case 5:
                    {
                        String id = this.value;
                        androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) o;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        // Deletes the workspec row whose id equals value. The finally closes the
                        // statement even if bind or step throws, and Unit is returned whether or
                        // not a row matched.
                        androidx.sqlite.SQLiteStatement statement = connection.prepare("DELETE FROM workspec WHERE id=?");
                        try {
                            statement.bindText(1, id);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return Unit.INSTANCE;
                    }
                // Reached for kind 6 and for any kind above 5 or below 0.
                default:
                    {
                        String id = this.value;
                        androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) o;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        // value is bound for an exact match on id.
                        androidx.sqlite.SQLiteStatement statement = connection.prepare("SELECT * FROM PerformerEntity WHERE id = ?");
                        Object result;
                        try {
                            statement.bindText(1, id);
                            // Column indexes are resolved by name before stepping, so a missing
                            // column throws here, before any row is read.
                            int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                            int nameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                            int subtitleIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtitle");
                            int descriptionIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                            int orderIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "order");
                            int photosIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photos");
                            int tagsIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tags");
                            // Only the first row is read; false means no match, and result stays
                            // null.
                            boolean hasRow = statement.step();
                            Integer order = null;
                            result = null;
                            if (hasRow) {
                                String performerId = statement.getText(idIndex);
                                String name = statement.getText(nameIndex);
                                String subtitle = statement.isNull(subtitleIndex) ? null : statement.getText(subtitleIndex);
                                String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                                // A NULL order column leaves order null rather than 0.
                                if (!statement.isNull(orderIndex)) {
                                    order = (int) statement.getLong(orderIndex);
                                    result = order;
                                }
                                // Photos and tags are stored as text and turned into lists by
                                // Converters.stringToList.
                                List photos = converters.Converters.stringToList(statement.getText(photosIndex));
                                List tags = converters.Converters.stringToList(statement.getText(tagsIndex));
                                result = new PerformerEntity(performerId, name, subtitle, description, order, photos, tags);
                            }
                        } finally {
                            statement.close();
                        }
                        return result;
                    }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates as the same object, not wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The dao is not stored; kind 6 routes invoke to the PerformerEntity query.
     */
    public KeyedFunction(String value, PerformerDaoImpl dao) {
        this.kind = 6;
        this.value = value;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable
        // propagates. The RuntimeException return type lets the caller write throw before the
        // call, so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
