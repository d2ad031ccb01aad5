/*
 * Single-argument callback with three uses picked by kind. Kind 0 passes a non-null value to
 * h0_2.f with a semantics receiver, and kind 1 delegates to EventTicketItemBarcodeDetailsKt.b. Any
 * other kind treats the argument as a SQLite connection and selects the workspec row whose id
 * equals value. It maps that row's columns into an rb.u_2 holding an androidx.work.Constraints, or
 * returns null when no row matches. All three paths sit in one try, so any throwable, checked ones
 * included, leaves invoke unchanged.
 */
package app.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeDetailsKt;

import java.util.LinkedHashSet;

import jb.y_2;
import jb.z_2;

import o3.h0_2;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;


public final class WorkSpecQueryLambda implements kotlin.jvm.functions.Function1 {

    public final int kind;
    /**
     * Bound into the query as the id for the default kind, and used as the semantics string for
     * kinds 0 and 1.
     */
    public final String value;

    public WorkSpecQueryLambda(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    //kotlin.jvm.functions.Function1
    @Override
    public final Object invoke(Object obj) {
        try {
            // The default branch is written first but runs only for kinds other than 0 and 1.
            switch (kind) {
                default:
                    final String str = value;
                    // The connection belongs to the caller, and only the statement prepared below
                    // is closed here.
                    final androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // The ? placeholder keeps value out of the SQL text, and value is bound as
                    // text below.
                    final String _sql = "SELECT * FROM workspec WHERE id=?";
                    // prepare runs before the inner try, so a prepare failure has no statement to
                    // close; once it is prepared, the finally closes it on every path, including
                    // failed column lookups.
                    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        // SQLite numbers parameters from 1, so the single ? is index 1.
                        final int _argIndex = 1;
                        _stmt.bindText(_argIndex, str);
                        // Each column index is looked up by name once before stepping, and if any
                        // listed column is absent, getColumnIndexOrThrow throws and the statement
                        // is still closed.
                        final int _cursorIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                        final int _cursorIndexOfState = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
                        final int _cursorIndexOfWorkerClassName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "worker_class_name");
                        final int _cursorIndexOfInputMergerClassName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "input_merger_class_name");
                        final int _cursorIndexOfInput = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "input");
                        final int _cursorIndexOfOutput = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "output");
                        // Durations and times such as initial_delay are read as raw longs with no
                        // unit conversion.
                        final int _cursorIndexOfInitialDelay = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "initial_delay");
                        final int _cursorIndexOfIntervalDuration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "interval_duration");
                        final int _cursorIndexOfFlexDuration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flex_duration");
                        final int _cursorIndexOfRunAttemptCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "run_attempt_count");
                        final int _cursorIndexOfBackoffPolicy = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backoff_policy");
                        final int _cursorIndexOfBackoffDelayDuration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backoff_delay_duration");
                        final int _cursorIndexOfLastEnqueueTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_enqueue_time");
                        final int _cursorIndexOfMinimumRetentionDuration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minimum_retention_duration");
                        final int _cursorIndexOfScheduleRequestedAt = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "schedule_requested_at");
                        final int _cursorIndexOfRunInForeground = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "run_in_foreground");
                        final int _cursorIndexOfOutOfQuotaPolicy = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "out_of_quota_policy");
                        final int _cursorIndexOfPeriodCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period_count");
                        final int _cursorIndexOfGeneration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
                        final int _cursorIndexOfNextScheduleTimeOverride = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_schedule_time_override");
                        final int _cursorIndexOfNextScheduleTimeOverrideGeneration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation");
                        final int _cursorIndexOfStopReason = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stop_reason");
                        final int _cursorIndexOfTraceTag = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trace_tag");
                        final int _cursorIndexOfBackoffOnSystemInterruptions = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions");
                        // The nine lookups from here through content_uri_triggers feed the
                        // Constraints object rather than rb.u_2 directly.
                        final int _cursorIndexOfRequiredNetworkType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "required_network_type");
                        final int _cursorIndexOfRequiredNetworkRequest = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "required_network_request");
                        final int _cursorIndexOfRequiresCharging = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requires_charging");
                        final int _cursorIndexOfRequiresDeviceIdle = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requires_device_idle");
                        final int _cursorIndexOfRequiresBatteryNotLow = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requires_battery_not_low");
                        final int _cursorIndexOfRequiresStorageNotLow = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requires_storage_not_low");
                        final int _cursorIndexOfTriggerContentUpdateDelay = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trigger_content_update_delay");
                        final int _cursorIndexOfTriggerMaxContentDelay = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trigger_max_content_delay");
                        final int _cursorIndexOfContentUriTriggers = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_uri_triggers");
                        // _result is assigned exactly once in each branch of the if, as final
                        // requires.
                        final rb.u_2 _result;
                        // step() is called once, so only the first matching row is read, and no
                        // row at all yields null.
                        if (_stmt.step()) {
                            final String _tmpId;
                            // id, worker_class_name and input_merger_class_name are read with
                            // getText and no isNull check, unlike trace_tag below.
                            _tmpId = _stmt.getText(_cursorIndexOfId);
                            final z_2.b_2 _tmpState;
                            final int _tmp;
                            // Integer columns come back as long and are narrowed with an int cast
                            // that keeps only the low 32 bits; for example, 4294967297 would
                            // become 1.
                            _tmp = (int) (_stmt.getLong(_cursorIndexOfState));
                            // The narrowed value goes to rb.h0_2.e, and its result is kept as
                            // _tmpState.
                            _tmpState = rb.h0_2.e(_tmp);
                            final String _tmpWorkerClassName;
                            _tmpWorkerClassName = _stmt.getText(_cursorIndexOfWorkerClassName);
                            final String _tmpInputMergerClassName;
                            _tmpInputMergerClassName = _stmt.getText(_cursorIndexOfInputMergerClassName);
                            final androidx.work.Data _tmpInput;
                            final byte[] _tmp_1;
                            _tmp_1 = _stmt.getBlob(_cursorIndexOfInput);
                            // The input blob bytes go to androidx.work.Data.b_3.a, whose result is
                            // kept as the input, and output follows the same route.
                            _tmpInput = androidx.work.Data.b_3.a(_tmp_1);
                            final androidx.work.Data _tmpOutput;
                            final byte[] _tmp_2;
                            _tmp_2 = _stmt.getBlob(_cursorIndexOfOutput);
                            _tmpOutput = androidx.work.Data.b_3.a(_tmp_2);
                            final long _tmpInitialDelay;
                            _tmpInitialDelay = _stmt.getLong(_cursorIndexOfInitialDelay);
                            final long _tmpIntervalDuration;
                            _tmpIntervalDuration = _stmt.getLong(_cursorIndexOfIntervalDuration);
                            final long _tmpFlexDuration;
                            _tmpFlexDuration = _stmt.getLong(_cursorIndexOfFlexDuration);
                            final int _tmpRunAttemptCount;
                            final int _tmp_3;
                            // run_attempt_count, period_count, generation,
                            // next_schedule_time_override_generation and stop_reason are narrowed
                            // to int the same way and then used as they are.
                            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfRunAttemptCount));
                            _tmpRunAttemptCount = _tmp_3;
                            final jb.a_2 _tmpBackoffPolicy;
                            final int _tmp_4;
                            _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfBackoffPolicy));
                            // backoff_policy, out_of_quota_policy and required_network_type each
                            // go through their own rb.h0_2 method after narrowing to int.
                            _tmpBackoffPolicy = rb.h0_2.b(_tmp_4);
                            final long _tmpBackoffDelayDuration;
                            _tmpBackoffDelayDuration = _stmt.getLong(_cursorIndexOfBackoffDelayDuration);
                            final long _tmpLastEnqueueTime;
                            _tmpLastEnqueueTime = _stmt.getLong(_cursorIndexOfLastEnqueueTime);
                            final long _tmpMinimumRetentionDuration;
                            _tmpMinimumRetentionDuration = _stmt.getLong(_cursorIndexOfMinimumRetentionDuration);
                            final long _tmpScheduleRequestedAt;
                            _tmpScheduleRequestedAt = _stmt.getLong(_cursorIndexOfScheduleRequestedAt);
                            final boolean _tmpRunInForeground;
                            final int _tmp_5;
                            _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfRunInForeground));
                            // Integer flags become booleans by a nonzero test, so stored values of
                            // 2 or -1 also read as true.
                            _tmpRunInForeground = _tmp_5 != 0;
                            final y_2 _tmpOutOfQuotaPolicy;
                            final int _tmp_6;
                            _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfOutOfQuotaPolicy));
                            // Example: a stored out_of_quota_policy of 1 reaches rb.h0_2.d as the
                            // int 1, and the result depends on that method.
                            _tmpOutOfQuotaPolicy = rb.h0_2.d(_tmp_6);
                            final int _tmpPeriodCount;
                            final int _tmp_7;
                            _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfPeriodCount));
                            _tmpPeriodCount = _tmp_7;
                            final int _tmpGeneration;
                            final int _tmp_8;
                            _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfGeneration));
                            _tmpGeneration = _tmp_8;
                            final long _tmpNextScheduleTimeOverride;
                            // next_schedule_time_override stays a long and is not narrowed.
                            _tmpNextScheduleTimeOverride = _stmt.getLong(_cursorIndexOfNextScheduleTimeOverride);
                            final int _tmpNextScheduleTimeOverrideGeneration;
                            final int _tmp_9;
                            _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration));
                            _tmpNextScheduleTimeOverrideGeneration = _tmp_9;
                            final int _tmpStopReason;
                            final int _tmp_10;
                            _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfStopReason));
                            _tmpStopReason = _tmp_10;
                            final String _tmpTraceTag;
                            // trace_tag is the only text column checked for SQL NULL, and a NULL
                            // there maps to a Java null.
                            if (_stmt.isNull(_cursorIndexOfTraceTag)) {
                                _tmpTraceTag = null;
                            } else {
                                _tmpTraceTag = _stmt.getText(_cursorIndexOfTraceTag);
                            }
                            final Boolean _tmpBackoffOnSystemInterruptions;
                            final Integer _tmp_11;
                            // backoff_on_system_interruptions has three states: NULL stays null, 0
                            // gives false and any other value gives true.
                            if (_stmt.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = (int) (_stmt.getLong(_cursorIndexOfBackoffOnSystemInterruptions));
                            }
                            // The boxed Integer step keeps null apart from 0, so the Boolean can
                            // stay null.
                            if (_tmp_11 == null) {
                                _tmpBackoffOnSystemInterruptions = null;
                            } else {
                                _tmpBackoffOnSystemInterruptions = _tmp_11 != 0;
                            }
                            final jb.q_2 _tmpRequiredNetworkType;
                            final int _tmp_12;
                            _tmp_12 = (int) (_stmt.getLong(_cursorIndexOfRequiredNetworkType));
                            _tmpRequiredNetworkType = rb.h0_2.c(_tmp_12);
                            final sb.h_2 _tmpRequiredNetworkRequest;
                            final byte[] _tmp_13;
                            _tmp_13 = _stmt.getBlob(_cursorIndexOfRequiredNetworkRequest);
                            // required_network_request is read as a blob and passed to rb.h0_2.g.
                            _tmpRequiredNetworkRequest = rb.h0_2.g(_tmp_13);
                            final boolean _tmpRequiresCharging;
                            final int _tmp_14;
                            _tmp_14 = (int) (_stmt.getLong(_cursorIndexOfRequiresCharging));
                            _tmpRequiresCharging = _tmp_14 != 0;
                            final boolean _tmpRequiresDeviceIdle;
                            final int _tmp_15;
                            _tmp_15 = (int) (_stmt.getLong(_cursorIndexOfRequiresDeviceIdle));
                            _tmpRequiresDeviceIdle = _tmp_15 != 0;
                            final boolean _tmpRequiresBatteryNotLow;
                            final int _tmp_16;
                            _tmp_16 = (int) (_stmt.getLong(_cursorIndexOfRequiresBatteryNotLow));
                            _tmpRequiresBatteryNotLow = _tmp_16 != 0;
                            final boolean _tmpRequiresStorageNotLow;
                            final int _tmp_17;
                            _tmp_17 = (int) (_stmt.getLong(_cursorIndexOfRequiresStorageNotLow));
                            _tmpRequiresStorageNotLow = _tmp_17 != 0;
                            final long _tmpTriggerContentUpdateDelay;
                            _tmpTriggerContentUpdateDelay = _stmt.getLong(_cursorIndexOfTriggerContentUpdateDelay);
                            final long _tmpTriggerMaxContentDelay;
                            _tmpTriggerMaxContentDelay = _stmt.getLong(_cursorIndexOfTriggerMaxContentDelay);
                            // A LinkedHashSet iterates in insertion order, so the order of the
                            // elements rb.h0_2.a added is kept.
                            final LinkedHashSet _tmpContentUriTriggers;
                            final byte[] _tmp_18;
                            _tmp_18 = _stmt.getBlob(_cursorIndexOfContentUriTriggers);
                            // content_uri_triggers is stored as a blob, and rb.h0_2.a turns it
                            // into the LinkedHashSet.
                            _tmpContentUriTriggers = rb.h0_2.a(_tmp_18);
                            final androidx.work.Constraints _tmpConstraints;
                            // The network request comes before the network type, followed by the
                            // four requirement flags, the two content trigger delays and the
                            // trigger set; swapping two arguments of the same type would still
                            // type-check but mix up the fields.
                            _tmpConstraints = new androidx.work.Constraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers);
                            // Arguments are positional, with the Constraints object placed between
                            // flex duration and run attempt count; many are longs or ints, so
                            // swapping two of the same type would not be caught by type checks.
                            _result = new rb.u_2(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, _tmpConstraints, _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions);
                        } else {
                            // A missing id gives null, not an exception.
                            _result = null;
                        }
                        return _result;
                    } finally {
                        // Runs after the return value is computed, so the statement is already
                        // closed when the result reaches the caller.
                        _stmt.close();
                    }

                case 1:
                    // Returns whatever EventTicketItemBarcodeDetailsKt.b returns, and the receiver
                    // is not null-checked before the cast.
                    return EventTicketItemBarcodeDetailsKt.b(value, (SemanticsPropertyReceiver) obj);

                case 0:
                    final SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
                    // A null value skips the call entirely and Unit is still returned.
                    if ((Object)value != null) {
                        h0_2.f((String) value, $this$semantics);
                    }
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable rThis) {
            // The catch wraps every kind, so a SQLite failure or a checked exception from a callee
            // leaves invoke unwrapped. The throw keyword is there only because Java requires the
            // block to end in a throw or return, and sneakyThrow never returns normally.
            throw sneakyThrow(rThis);
        }
    }

    // rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast to T unchecked, so the original throwable is thrown as it
        // is, whatever T is inferred to be.
        throw (T) thrown;
    }
}
