/*
 * Packs three unrelated callbacks into one Function1 and picks the body by kind. Kind 0 reacts to
 * a View click. Kind 1 takes a Float scroll amount. Any other kind runs a SQL query on a
 * connection and returns a list of records. first, second and third hold that body's inputs as
 * Object and are cast back on each call, so each kind must be paired with matching argument types
 * or invoke throws ClassCastException. The query body reads every row twice: once to gather keys
 * and once to build results, with two keyed maps handed to dao between the passes.
 */
package app.lambda2;

import android.view.View;

import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListItem;
import com.lansano.otpublishers.headless.Internal.Helper.v_2;

import motion.g2_2;
import motion.l3_2;
import motion.y0_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import jb.q_2;
import jb.z_2;

import lc0.p1_2;

import na.SQLiteConnection;
import na.SQLiteStatement;

import rb.d0_2;
import rb.h0_2;
import rb.u_2;




public final class DispatchLambda implements kotlin.jvm.functions.Function1 {

    /**
     * Selects the branch in invoke; every value other than 0 and 1 reaches the query branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchLambda(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Always builds kind 1. The l3_2 argument is discarded, and channel is stored as second so the
     * scroll branch finds it there.
     */
    public DispatchLambda(j0.f_2 scrollState, l3_2 ignored, p1_2 channel, y0_2 flingBehavior) {
        this.kind = 1;
        this.first = scrollState;
        this.second = channel;
        this.third = flingBehavior;
    }

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0: {
                KClassRef.Holder holder = (KClassRef.Holder) first;
                KClassRef listener = (KClassRef) second;
                ScheduleListItem.ScheduleItem2 item = (ScheduleListItem.ScheduleItem2) third;
                // Throws if the clicked View is null, before any side effect; after that, the
                // animation is started before itemListener receives item.
                kotlin.jvm.internal.Intrinsics.checkNotNull((View) p, "it");
                holder.animation.start();
                listener.itemListener.invoke(item);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                j0.f_2 scrollState = (j0.f_2) first;
                p1_2 channel = (p1_2) second;
                y0_2 flingBehavior = (y0_2) third;
                // The sign of p is flipped when scrollState.c is false, and consumed below is
                // multiplied by the same factor, so it comes back in p's sign. Example: p = 10
                // with c false gives scrollDelta -10, and a raw result of -4 becomes consumed 4.
                float scrollDelta = ((float) p) * (scrollState.c ? 1.0f : -1.0f);
                g2_2 scrollableState = scrollState.b;
                float consumed = scrollableState.g(scrollableState.e(flingBehavior.a(scrollableState.e(scrollableState.h(scrollDelta))))) * (scrollState.c ? 1.0f : -1.0f);
                // Only a shortfall sends the message. For example, p = 10 with consumed 4 gives
                // text ending in (4.0 < 10.0), while a consumed magnitude of 10 or more sends
                // nothing. Either way the branch returns Unit.
                if (Math.abs(consumed) < Math.abs((Float) p)) {
                    channel.p(v_2.b(
                            "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + ((Float) p).floatValue() + ")",
                            null
                    ));
                }
                return kotlin.Unit.INSTANCE;
            }

            default: {
                String sql = (String) first;
                List<String> ids = (List<String>) second;
                d0_2 dao = (d0_2) third;
                // The connection argument must be non-null. The statement it yields is closed in
                // the finally block whether the body returns or throws.
                kotlin.jvm.internal.Intrinsics.checkNotNull((SQLiteConnection) p, "_connection");
                SQLiteStatement statement = ((SQLiteConnection) p).E1(sql);
                try {
                    // Bind positions start at 1 and follow the order of ids, so ids ["a", "b"]
                    // passes (1, "a") then (2, "b"); an empty list binds nothing.
                    int bindIndex = 1;
                    for (String id : ids) {
                        statement.P(bindIndex, id);
                        bindIndex++;
                    }

                    c0.a_2 tagMap = new c0.a_2();
                    c0.a_2 progressMap = new c0.a_2();

                    // Collect the keys of all rows so the related lists can be loaded first.
                    while (statement.z1()) {
                        // Both maps are keyed by column 0, and the containsKey check keeps one
                        // list per distinct key, so repeated rows with the same key share one
                        // list.
                        String tagKey = statement.m1(0);
                        if (!tagMap.containsKey(tagKey)) {
                            tagMap.put(tagKey, new ArrayList());
                        }
                        String progressKey = statement.m1(0);
                        if (!progressMap.containsKey(progressKey)) {
                            progressMap.put(progressKey, new ArrayList());
                        }
                    }

                    // After reset, the second loop walks the same rows again. Both maps, holding a
                    // list for each key seen, go to dao before any result is built.
                    statement.reset();
                    dao.E((SQLiteConnection) p, tagMap);
                    dao.D((SQLiteConnection) p, progressMap);

                    List<u_2.c_2> results = new ArrayList();
                    while (statement.z1()) {
                        String id = statement.m1(0);
                        // Columns are read by fixed position: 0 is the id, 1 goes through h0_2.e,
                        // 2 is the output blob, 3 and 4 are counts, 5 to 13 feed the constraints,
                        // and 14 to 22 hold timing and scheduling values. The query in sql must
                        // produce that column layout.
                        z_2.b_2 state = h0_2.e((int) statement.getLong(1));
                        androidx.work.Data defaultData = androidx.work.Data.b;
                        androidx.work.Data output = androidx.work.Data.b_3.a(statement.getBlob(2));
                        int runAttemptCount = (int) statement.getLong(3);
                        int generation = (int) statement.getLong(4);
                        long initialDelay = statement.getLong(14);
                        long intervalDuration = statement.getLong(15);
                        long flexDuration = statement.getLong(16);

                        jb.a_2 backoffPolicy = h0_2.b((int) statement.getLong(17));
                        long backoffDelayDuration = statement.getLong(18);
                        long periodStartTime = statement.getLong(19);
                        int minimumRetentionDuration = (int) statement.getLong(20);
                        long scheduleRequestedAt = statement.getLong(21);
                        int runInForegroundService = (int) statement.getLong(22);

                        q_2 ongoingNetworkRequired = h0_2.c((int) statement.getLong(5));
                        sb.h_2 networkRequest = h0_2.g(statement.getBlob(6));
                        // Each of columns 7 to 10 becomes true for any non-zero value, so a stored
                        // 2 reads as true and only 0 reads as false.
                        boolean hasStorageNotLow = (int) statement.getLong(7) != 0;
                        boolean hasDeviceIdle = (int) statement.getLong(8) != 0;
                        boolean hasBatteryNotLow = (int) statement.getLong(9) != 0;
                        boolean isCharging = (int) statement.getLong(10) != 0;
                        long contentTriggerDelay = statement.getLong(11);
                        long contentTriggerMaxDelay = statement.getLong(12);
                        LinkedHashSet contentUriTriggers = h0_2.a(statement.getBlob(13));

                        androidx.work.Constraints constraints = new androidx.work.Constraints(
                                networkRequest,
                                ongoingNetworkRequired,
                                hasStorageNotLow,
                                hasDeviceIdle,
                                hasBatteryNotLow,
                                isCharging,
                                contentTriggerDelay,
                                contentTriggerMaxDelay,
                                contentUriTriggers
                        );

                        // getValue throws if the key is missing. The first pass added a list for
                        // every column-0 value it read.
                        Object tags = kotlin.collections.MapsKt.getValue(tagMap, statement.m1(0));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tags, "getValue(...)");
                        List tagList = (List) tags;

                        Object progress = kotlin.collections.MapsKt.getValue(progressMap, statement.m1(0));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progress, "getValue(...)");
                        List progressList = (List) progress;

                        results.add(new u_2.c_2(
                                id,
                                state,
                                output,
                                initialDelay,
                                intervalDuration,
                                flexDuration,
                                constraints,
                                runAttemptCount,
                                backoffPolicy,
                                backoffDelayDuration,
                                periodStartTime,
                                minimumRetentionDuration,
                                generation,
                                scheduleRequestedAt,
                                runInForegroundService,
                                tagList,
                                progressList
                        ));
                    }
                    // An empty result set yields an empty list, not null.
                    return results;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
