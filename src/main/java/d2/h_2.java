/*
 * A single Function1 whose kind picks one of three callbacks, each using three objects captured at
 * construction plus the one call argument. Kind 0 registers a live entry under a key in a j_2
 * holder and clears that key's saved state; g_2 kind 0 later reads these entries back into saved
 * state. Kind 1 runs a SQL query over a list of ids and joins each schedule item with its required
 * time slot and optional stage. Any other kind forwards a clicked View to OrdersButtonHandler.c,
 * and every throwable from a branch leaves invoke unchanged through sneakyThrow.
 */
package d2;

import android.view.View;

import c0.m0_2;

import com.dranotix.tickets.event_tickets.OrdersButtonHandler;

import converters.Converters;
import app.tickets.ui.OrderSellInvoker;
import app.schedule.data.ScheduleItemJoinRepository;
import app.schedule.data.ScheduleItemTimeSlotStageJoined;
import app.schedule.db.ScheduleItemEntity;
import app.stage.StageEntity;
import text.CookieBuilder;
import app.timeslot2.TimeSlotEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import q1.d0_2;

public final class h_2 implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch; 0 and 1 have their own code and every other value forwards to
     * OrdersButtonHandler.c.
     */
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The kind is the second parameter, but the first argument goes to b and the last two to c and
     * d; each branch casts b, c and d to the types it expects, so callers must keep this order.
     */
    public h_2(Object first, int kind, Object second, Object third) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    public final Object invoke(Object p0) {
        try {
            Object output;
            switch (this.a) {
                case 0: {
                    j_2 holder = (j_2) this.b;
                    o entry = (o) this.d;
                    d0_2 effectScope = (d0_2) p0;
                    m0_2<Object, k_2> registries = holder.b;
                    Object key = this.c;
                    // A key already present in the registry cannot be registered again; doing so
                    // throws IllegalArgumentException naming the key.
                    if (registries.a(key)) {
                        String message = CookieBuilder.buildMessage(key, "Key ", " was used multiple times ");
                        throw new IllegalArgumentException(message.toString());
                    }
                    // Saved state for the key is dropped once a live entry takes it over, so g_2
                    // kind 0 rebuilds it from the entry's d() on the next save.
                    holder.a.remove(key);
                    registries.m(key, entry);
                    // The returned i_2 is given holder, key and entry.
                    output = new i_2(holder, key, entry);
                    break;
                }
                case 1: {
                    String sql = (String) this.b;
                    List ids = (List) this.c;
                    ScheduleItemJoinRepository repository = (ScheduleItemJoinRepository) this.d;
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) p0;
                    androidx.sqlite.SQLiteStatement statement = connection.prepare(sql);
                    ArrayList result;
                    try {
                        Iterator iterator = ids.iterator();
                        // Each id is bound as a long to positional parameters numbered from 1, so
                        // the SQL needs one placeholder per id; a null element throws
                        // NullPointerException on unboxing.
                        int argIndex = 1;
                        while (iterator.hasNext()) {
                            statement.bindLong(argIndex, ((Number) iterator.next()).longValue());
                            argIndex++;
                        }

                        // Columns are found by name and a missing one throws, so the query must
                        // select all nine.
                        int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int activityIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "activityId");
                        int stageIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stageId");
                        int nameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int subtitleIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtitle");
                        int descriptionIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                        int photosIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "photos");
                        int tagsIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tags");
                        int performerIdsIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "performerIds");

                        // Keyed by item id and by stage id; the first pass calls g with each key
                        // and null, and the two load calls below are then given these maps.
                        c0.s_2<TimeSlotEntity> timeSlots = new c0.s_2<>(null);
                        c0.s_2<StageEntity> stages = new c0.s_2<>(null);
                        // First pass collects the keys of the related rows to load.
                        while (statement.step()) {
                            timeSlots.g(statement.getLong(idIndex), null);
                            Long stageId;
                            if (statement.isNull(stageIdIndex)) {
                                stageId = null;
                            } else {
                                stageId = statement.getLong(stageIdIndex);
                            }
                            if (stageId != null) {
                                stages.g(stageId, null);
                            }
                        }

                        // Rewinds the statement so the second loop reads the same rows again, now
                        // that the related rows are loaded.
                        statement.reset();
                        repository.loadTimeSlots(connection, timeSlots);
                        repository.loadStages(connection, stages);
                        result = new ArrayList<>();
                        java.util.HashSet<Long> seenIds = new java.util.HashSet<>();
                        while (statement.step()) {
                            long id = statement.getLong(idIndex);
                            // Rows whose id was already seen are skipped, so an item repeated by
                            // the join yields one result.
                            if (!seenIds.add(id)) continue;
                            long activityId = statement.getLong(activityIdIndex);
                            Long stageId = statement.isNull(stageIdIndex) ? null : Long.valueOf(statement.getLong(stageIdIndex));
                            String name = statement.getText(nameIndex);
                            String subtitle = statement.isNull(subtitleIndex) ? null : statement.getText(subtitleIndex);
                            String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                            // photos, tags and performerIds are read as text and turned into lists
                            // by Converters.stringToList.
                            List photos = Converters.stringToList(statement.getText(photosIndex));
                            List tags = Converters.stringToList(statement.getText(tagsIndex));
                            List performerIds = Converters.stringToList(statement.getText(performerIdsIndex));

                            ScheduleItemEntity scheduleItemEntity = new ScheduleItemEntity(id, activityId, stageId, name, subtitle, description, photos, tags, performerIds);
                            TimeSlotEntity timeSlot = timeSlots.b(statement.getLong(idIndex));
                            // Every item needs a time slot; if none was loaded for this id, the
                            // whole query fails with IllegalStateException.
                            if (timeSlot == null) {
                                throw new IllegalStateException("Relationship item 'timeSlot' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'scheduleItemId'.");
                            }
                            Long stageKey;
                            if (statement.isNull(stageIdIndex)) {
                                stageKey = null;
                            } else {
                                stageKey = statement.getLong(stageIdIndex);
                            }
                            StageEntity stage;
                            // A null stageId gives a null stage without a lookup in the stage map.
                            if (stageKey != null) {
                                stage = stages.b(stageKey);
                            } else {
                                stage = null;
                            }
                            result.add(new ScheduleItemTimeSlotStageJoined(scheduleItemEntity, timeSlot, stage));
                        }
                    } finally {
                        // Closes the statement even when binding, a missing column or a missing
                        // time slot throws.
                        statement.close();
                    }
                    output = result;
                    break;
                }
                default:
                    // Passes the clicked View together with the captured handler, list and invoker
                    // to OrdersButtonHandler.c.
                    output = OrdersButtonHandler.c((OrdersButtonHandler) this.b, (List) this.c, (OrderSellInvoker) this.d,
                            (View) p0);
                    break;
            }
            return output;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on invoke.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
