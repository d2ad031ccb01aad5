/*
 * Adapts several unrelated callbacks to the single-argument Function1 interface. The case number
 * and two captured values are fixed at construction; invoke casts them and the call argument to
 * the types each case needs. The cases draw an outline path over content, forward to a purchase
 * screen, finish a Recomposer shutdown, load one WorkSpec row with its tags and progress, toggle a
 * location favorite, and forward to a ticket-actions module. Case 2 is queued by
 * ActionHandlerLambda case 9 as the completion handler of the Recomposer runner job.
 */
package app.dispatch6;

import android.content.Context;
import android.view.View;

import app.locations.analytics.AddToMyLocationsAnalytics;
import app.locations.analytics.RemoveFromMyLocationsAnalytics;
import app.ui.ThrowableUtils;
import core.AppUtils;
import arraymap.ArrayMap;
import com.allevan.maps.locationlist.ui.LocationListAdapter;
import com.allevan.maps.locationlist.ui.LocationListItem;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule;
import favorites.manager.FavoritesManager;

import collections.MapUtils;
import kotlin.Unit;
import drawscope.ContentDrawScope;
import drawscope.DrawOperations;
import kotlin.jvm.functions.Function1;
import graphics.Brush;
import graphics.Outline;
import kotlin.jvm.internal.Intrinsics;
import network.NetworkRequestCompat;
import runtime.Recomposer;
import sqlite.SQLiteConnection;
import sqlite.SQLiteStatement;
import workinfo.BackoffPolicy;
import workinfo.Constraints;
import workinfo.NetworkType;
import workinfo.WorkInfo;
import workmodel.WorkSpec;
import workmodel.WorkSpecDaoImpl;
import workmodel.WorkTypeConverters;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * The meaning of arg1 and arg2 depends on caseIndex, so a caller must pair each index with
 * matching argument types; a mismatch only fails, with ClassCastException, when invoke runs.
 */
public final class ActionLambda implements Function1 {
    public final int caseIndex;
    public final Object arg1;
    public final Object arg2;

    public ActionLambda(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object input) {
        // Every case runs inside this try so that any Throwable, checked or not, goes through
        // rethrow and reaches the caller unchanged rather than wrapped.
        try {
            int caseIndex = this.caseIndex;
            // Both start as null on every call; case 2 uses them to pick the close cause and case
            // 3 returns result as null when no row matches.
            Throwable error = null;
            Object result = null;
            switch (caseIndex) {
                case 0:
                    {
                        Outline.Generic outline = (Outline.Generic) this.arg1;
                        Brush brush = (Brush) this.arg2;
                        ContentDrawScope scope = (ContentDrawScope) input;
                        // Content is drawn first so the outline path is painted on top of it.
                        scope.drawContent();
                        DrawOperations.drawPath(scope, outline.path, brush, 0.0f, null, null, 0, 60);
                        return Unit.INSTANCE;
                    }
                case 1:
                    return PurchaseFragment.O((PurchaseFragment) this.arg1, (String) this.arg2, (Integer) input);
                case 2:
                    {
                        Recomposer recomposer = (Recomposer) this.arg1;
                        Throwable cause = (Throwable) this.arg2;
                        Throwable completion = (Throwable) input;
                        // Holding stateLock makes closeCause and the state change visible together
                        // to anything else that synchronizes on the same lock.
                        synchronized (recomposer.stateLock) {
                            // With no original cause, error stays null, so closeCause is cleared
                            // to null even if the job completed with an error.
                            if (cause != null) {
                                if (completion != null) {
                                    // A CancellationException completion is treated as normal
                                    // shutdown and is not attached; any other completion error is
                                    // kept.
                                    if (!(completion instanceof CancellationException)) {
                                        error = completion;
                                        result = error;
                                    }
                                    if (result != null) {
                                        // The completion error is attached to the original cause,
                                        // so a single Throwable reported later carries both.
                                        ThrowableUtils.addSuppressed(cause, error);
                                    }
                                }
                                // Whenever a cause exists it becomes the close cause, whether or
                                // not a completion error was attached to it.
                                error = cause;
                                result = error;
                            }
                            recomposer.closeCause = error;
                            // The state ends as ShutDown on every path through this case.
                            recomposer.state.setValue(Recomposer.State.ShutDown);
                        }
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        String workSpecId = (String) this.arg1;
                        WorkSpecDaoImpl dao = (WorkSpecDaoImpl) this.arg2;
                        SQLiteConnection connection = (SQLiteConnection) input;
                        Intrinsics.checkNotNullParameter(connection, "_connection");
                        // The column order of this SELECT fixes the indices read below: 0 is id, 1
                        // state, 2 output, and so on up to 22 for stop_reason.
                        SQLiteStatement statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id=?");
                        try {
                            // Parameter indices are 1-based, so the single placeholder is index 1.
                            statement.bindText(1, workSpecId);
                            ArrayMap tagmap = new ArrayMap<>();
                            ArrayMap progressmap = new ArrayMap<>();
                            // The first pass only collects ids, giving each one an empty list in
                            // both maps so the fill calls know which ids to load.
                            while (statement.step()) {
                                String tagKey = statement.getText(0);
                                if (!tagmap.containsKey(tagKey)) {
                                    tagmap.put(tagKey, new ArrayList<>());
                                }
                                String progressKey = statement.getText(0);
                                if (!progressmap.containsKey(progressKey)) {
                                    progressmap.put(progressKey, new ArrayList<>());
                                }
                            }
                            // Rewinding lets the same prepared statement be stepped again after
                            // the maps have been filled.
                            statement.reset();
                            dao.fillTags(connection, tagmap);
                            dao.fillProgress(connection, progressmap);
                            // Only the first row is turned into a result; with no matching row,
                            // result stays null and null is returned.
                            if (statement.step()) {
                                String id = statement.getText(0);
                                WorkInfo.State state = WorkTypeConverters.intToState((int) statement.getLong(1));
                                byte[] blob = statement.getBlob(2);
                                androidx.work.Data emptyData = androidx.work.Data.b;
                                androidx.work.Data output = androidx.work.Data.b_3.a(blob);
                                int runAttemptCount = (int) statement.getLong(3);
                                int generation = (int) statement.getLong(4);
                                long initialDelay = statement.getLong(14);
                                long intervalDuration = statement.getLong(15);
                                long flexDuration = statement.getLong(16);
                                BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(17));
                                long backoffDelayDuration = statement.getLong(18);
                                long lastEnqueueTime = statement.getLong(19);
                                int periodCount = (int) statement.getLong(20);
                                long nextScheduleTimeOverride = statement.getLong(21);
                                int stopReason = (int) statement.getLong(22);
                                NetworkType networkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(5));
                                NetworkRequestCompat networkRequest = WorkTypeConverters.toNetworkRequest(statement.getBlob(6));
                                // Flags are stored as integers: any nonzero value means true and 0
                                // means false.
                                boolean requiresCharging = (int) statement.getLong(7) != 0;
                                boolean requiresDeviceIdle = (int) statement.getLong(8) != 0;
                                boolean requiresBatteryNotLow = (int) statement.getLong(9) != 0;
                                boolean requiresStorageNotLow = (int) statement.getLong(10) != 0;
                                long triggerContentUpdateDelay = statement.getLong(11);
                                long triggerMaxContentDelay = statement.getLong(12);
                                LinkedHashSet contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(13));
                                Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle,
                                        requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay,
                                        contentUriTriggers);
                                // Every id was put into both maps during the first pass, so these
                                // lookups find a list for the current row's id.
                                Object tags = MapUtils.getValue(tagmap, statement.getText(0));
                                Intrinsics.checkNotNullExpressionValue(tags, "getValue(...)");
                                List tagList = (List) tags;
                                Object progress = MapUtils.getValue(progressmap, statement.getText(0));
                                Intrinsics.checkNotNullExpressionValue(progress, "getValue(...)");
                                List progressList = (List) progress;
                                result = new WorkSpec.WorkInfoPojo(id, state, output, initialDelay, intervalDuration, flexDuration,
                                        constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount,
                                        generation, nextScheduleTimeOverride, stopReason, tagList, progressList);
                            }
                        } finally {
                            // The statement is closed in finally so it is released even when
                            // reading or mapping a row throws.
                            statement.close();
                        }
                        return result;
                    }
                case 4:
                    {
                        LocationListAdapter.LocationViewHolder viewHolder = (LocationListAdapter.LocationViewHolder) this.arg1;
                        LocationListItem.Location location = (LocationListItem.Location) this.arg2;
                        Intrinsics.checkNotNullParameter((View) input, "it");
                        LocationListAdapter adapter = viewHolder.this$0;
                        String screenName = adapter.screenName;
                        FavoritesManager<String> manager = adapter.favoritesManager;
                        Boolean isFavorite = location.isFavorite;
                        String name = location.name;
                        String id = location.id;
                        // isFavorite must be non-null here, since calling equals on null throws
                        // NullPointerException; only an exact TRUE counts as a favorite.
                        if (isFavorite.equals(Boolean.TRUE)) {
                            manager.removeFavorite(location);
                            // The analytics event carries the adapter's screen name and the
                            // location's id and name, so it matches the action just taken.
                            com.lansano.otpublishers.headless.Internal.Helper.t_2.I(AppUtils.getApp(), new RemoveFromMyLocationsAnalytics(screenName, id, name));
                        } else {
                            manager.addFavorite(location);
                            com.lansano.otpublishers.headless.Internal.Helper.t_2.I(AppUtils.getApp(), new AddToMyLocationsAnalytics(screenName, id, name));
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    // Every caseIndex outside 0 to 4 lands here, not just 5.
                    return MoreTicketActionsModule.a((MoreTicketActionsModule) this.arg1, (Context) this.arg2, (View) input);
            }
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * The generic cast is erased at runtime, so the original Throwable is thrown as is; the
     * declared RuntimeException return type only lets callers write throw rethrow(ex).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }
}
