/*
 * Puts four unrelated one-argument actions behind one Function1, with kind choosing the action and
 * first and second holding its inputs. Kind 0 passes a callback to a dispatcher's a and returns a
 * new InstallmentsPaymentSecondCallback built from both. Kind 1 queries schedule items whose
 * performerIds match a LIKE pattern in two passes over one statement, loads the related time slots
 * and stages, and returns joined rows. Kind 2 forwards to the deep-link fragment, and any other
 * kind hands a performer card to the adapter. All throwables leave unchanged through sneakyThrow.
 */
package app.tickets;

import app.schedule.data.ScheduleItemJoinRepository;
import app.schedule.data.ScheduleItemTimeSlotStageJoined;
import app.schedule.db.ScheduleItemEntity;
import app.stage.StageEntity;
import app.timeslot2.TimeSlotEntity;

import com.allevan.leapmobile.event.performers.ui.PerformersAdapter;
import com.allevan.leapmobile.event.performers.ui.PerformersListItem;
import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel;

import java.util.ArrayList;
import java.util.List;

import q1.d0_2;

import kotlin.Unit;

// kind selects which of the merged lambda bodies invoke runs
public final class MultiTask implements kotlin.jvm.functions.Function1 {

    /**
     * first and second are cast per kind inside invoke; a mismatched pair fails with
     * ClassCastException, which the catch rethrows as is.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public MultiTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    {
                        i.b_2 dispatcher = (i.b_2) this.first;
                        ArgumentChecks callback = (ArgumentChecks) this.second;
                        d0_2 effectScope = (d0_2) obj;
                        dispatcher.a(callback);
                        // The returned object gets the same dispatcher and callback instances,
                        // with 0 as its first argument.
                        return new InstallmentsPaymentSecondCallback(0, dispatcher, callback);
                    }
                case 1:
                    {
                        // Bound as given, so any % or _ wildcards in the pattern are left to the
                        // caller.
                        String pattern = (String) this.first;
                        ScheduleItemJoinRepository _this = (ScheduleItemJoinRepository) this.second;
                        androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        // The inner join drops items with no time slot and yields one row per
                        // slot; the left join keeps items whose stage row is missing.
                        androidx.sqlite.SQLiteStatement statement = connection.prepare("SELECT ScheduleItemEntity.* FROM TimeSlotEntity INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleitemid = ScheduleItemEntity.id LEFT JOIN StageEntity ON ScheduleItemEntity.stageId = StageEntity.id WHERE performerIds LIKE ?");
                        try {
                            // Parameter indexes start at 1, matching the single ? placeholder.
                            statement.bindText(1, pattern);
                            // Each lookup throws if the result lacks the column, so a schema
                            // mismatch fails here rather than misreading data.
                            int idColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                            int activityIdColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "activityId");
                            int stageIdColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stageId");
                            int nameColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                            int subtitleColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtitle");
                            int descriptionColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                            int photosColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photos");
                            int tagsColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tags");
                            int performerIdsColumn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "performerIds");
                            // Keyed by schedule item id and by stage id; keys are first added with
                            // null values.
                            c0.s_2<TimeSlotEntity> longSparseArray = new c0.s_2<>(null);
                            c0.s_2<StageEntity> longSparseArray2 = new c0.s_2<>(null);
                            // first pass collects the keys of the related rows
                            while (statement.step()) {
                                longSparseArray.g(statement.getLong(idColumn), null);
                                // A NULL stageId adds no stage key, so that item later gets a null
                                // stage.
                                Long l = statement.isNull(stageIdColumn) ? null : Long.valueOf(statement.getLong(stageIdColumn));
                                if (l != null) {
                                    longSparseArray2.g(l.longValue(), null);
                                }
                            }
                            // Rewinds the statement so the second loop steps over the same rows
                            // again.
                            statement.reset();
                            // Both loads run between the passes, and the second pass reads entries
                            // back from the same two arrays by key.
                            _this.loadTimeSlots(connection, longSparseArray);
                            _this.loadStages(connection, longSparseArray2);
                            ArrayList arrayList = new ArrayList();
                            // Example: item 7 with slots A and B yields two rows; only the first
                            // produces output, joined to whatever the array holds for key 7.
                            java.util.HashSet<Long> seenIds = new java.util.HashSet<>();
                            while (statement.step()) {
                                if (!seenIds.add(statement.getLong(idColumn))) continue;
                                String name = statement.getText(nameColumn);
                                String subtitle = statement.isNull(subtitleColumn) ? null : statement.getText(subtitleColumn);
                                String description = statement.isNull(descriptionColumn) ? null : statement.getText(descriptionColumn);
                                Long stageId = statement.isNull(stageIdColumn) ? null : Long.valueOf(statement.getLong(stageIdColumn));
                                String photosText = statement.getText(photosColumn);
                                // photos, tags and performerIds are stored as text and turned into
                                // lists by Converters.stringToList.
                                List photos = converters.Converters.stringToList(photosText);
                                String tagsText = statement.getText(tagsColumn);
                                List tags = converters.Converters.stringToList(tagsText);
                                String performerIdsText = statement.getText(performerIdsColumn);
                                // name, photos, tags and performerIds are read without null
                                // checks, unlike subtitle, description and stageId.
                                ScheduleItemEntity _item = new ScheduleItemEntity(statement.getLong(idColumn), statement.getLong(activityIdColumn), stageId, name, subtitle, description, photos, tags, converters.Converters.stringToList(performerIdsText));
                                // Rows repeating an id (one per further time slot) were skipped
                                // above, so each item is added once.
                                TimeSlotEntity timeSlotEntity = longSparseArray.b(statement.getLong(idColumn));
                                if (timeSlotEntity != null) {
                                    // A null stageId always gives a null stage in the joined row.
                                    StageEntity stage = statement.isNull(stageIdColumn) ? null : longSparseArray2.b(statement.getLong(stageIdColumn));
                                    arrayList.add(new ScheduleItemTimeSlotStageJoined(_item, timeSlotEntity, stage));
                                } else {
                                    // Reached when the time-slot array has no entry for the id.
                                    // The exception ends the whole query, and the finally block
                                    // still closes the statement.
                                    throw new IllegalStateException("Relationship item 'timeSlot' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'scheduleItemId'.");
                                }
                            }
                            // Returns an empty list when no rows match.
                            return arrayList;
                        } finally {
                            statement.close();
                        }
                    }
                case 2:
                    // The market domain argument goes straight to the fragment's static B, along
                    // with the fragment and the view model.
                    return PrePurchaseDeepLinkFragment.B((PrePurchaseDeepLinkFragment) this.first, (DeepLinkViewModel) this.second, (TMMarketDomain) obj);
                default:
                    {
                        PerformersAdapter adapter = (PerformersAdapter) this.first;
                        PerformersListItem.PerformerCard card = (PerformersListItem.PerformerCard) this.second;
                        // Reads adapter.i at call time; the invoke argument is ignored on this
                        // path.
                        adapter.i.invoke(card);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable th) {
            // The catch covers every branch, so checked exceptions also leave unwrapped.
            throw sneakyThrow(th);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown; the declared
        // RuntimeException is never returned.
        throw (T) thrown;
    }
}
