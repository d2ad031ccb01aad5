/*
 * Gathers sixteen unrelated one-argument functions behind one Function1. The index fixed at
 * construction selects the branch on every call, and the argument is cast to that branch's type.
 * Indexes 0 to 14 have their own cases, and every other value falls to the last. Branches range
 * from path canonicalisation and Koin module registration to reading and resetting WorkManager's
 * workspec table. Branches 6 and 7 work together through the schedule_requested_at column. The
 * class holds no state of its own beyond the index.
 */
package app.dispatch;

import android.content.Context;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.allevan.leapmobile.event.data.TimedScheduleItem;
import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.empty.ui.EmptyView;
import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent;
import com.allevan.leapmobile.lorroren.search.ui.SearchFragment;
import com.dranotix.authenticationsdk.MFAErrorType;
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource;
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource;
import com.dranotix.tickets.newarchitecture.cmsmodules.di.CMSModuleModule;
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

import styles.StyleTokens;

public final class IndexedMapper implements Function1 {
    public final int index;

    public IndexedMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object argument) {
        // Returned by the two parent-lookup branches when the parent does not qualify.
        Object noResult = null;
        switch (this.index) {
            case 0:
                return ConfirmedAssigneeKt.i((String) argument);
            case 1: {
                File file = (File) argument;
                // A null file throws here, naming the parameter, before any filesystem access.
                Intrinsics.checkNotNullParameter(file, "it");
                String absolutePath;
                try {
                    // Canonicalising resolves symbolic links and . or .. segments first, so two
                    // spellings of one path, such as /data/./app and /data/app, yield the same
                    // string.
                    absolutePath = file.getCanonicalFile().getAbsolutePath();
                } catch (IOException e) {
                    // The IOException is rethrown as it is, not wrapped. Throwing the helper's
                    // return value tells the compiler this branch ends, so absolutePath counts as
                    // definitely assigned below.
                    throw sneakyThrow(e);
                }
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                return new b6.d2_2(absolutePath);
            }
            case 2:
                return CoreNetworkModule.c((o70.j0_2) argument);
            case 3: {
                // Registers both CMS data sources as singletons, each also bound to its own type.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                CMSModuleModule cmsModule = new CMSModuleModule();
                // One CMSModuleModule instance backs both definitions, so both data sources are
                // built around the same module object.
                fh0.b_2 moduleDefinition = new fh0.b_2(cmsModule, 0);
                org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Singleton;
                EmptyList noSecondaryTypes = EmptyList.INSTANCE;
                KClass moduleType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CMSModuleRemoteDataSource.class);
                org.koin.core.qualifier.StringQualifier rootScope = org.koin.core.registry.ScopeRegistry.e;
                // The bean is declared with the root-scope qualifier, the data-source class as
                // primary type, no qualifier, singleton kind and no secondary types. ck.d_2.l
                // turns it into the object that module.b stores below.
                ug0.b_2 moduleFactory = ck.d_2.l(new org.koin.core.definition.BeanDefinition<>(rootScope, moduleType, null, moduleDefinition, kind, noSecondaryTypes), module);
                KClass boundModuleType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CMSModuleRemoteDataSource.class);
                org.koin.core.definition.BeanDefinition moduleBean = moduleFactory.a;
                // The bound class is added to the bean's type list after creation; here it is the
                // same class as the primary type.
                moduleBean.f = v80.s_2.u0(boundModuleType, moduleBean.f);
                org.koin.core.qualifier.Qualifier moduleQualifier = moduleBean.c;
                org.koin.core.qualifier.Qualifier moduleScope = moduleBean.a;
                StringBuilder moduleKey = new StringBuilder();
                h2.a_2.o(boundModuleType, moduleKey, ':');
                String promoQualifierValue = "";
                String moduleQualifierValue;
                // A missing qualifier, or one whose value is null, becomes an empty string. The
                // key then still has its qualifier segment between the ':' separators.
                if (moduleQualifier == null || (moduleQualifierValue = moduleQualifier.getValue()) == null) {
                    moduleQualifierValue = "";
                }
                // The registration key joins the type, the qualifier value and the scope qualifier
                // with ':' separators.
                module.b(a1.c_2.i(moduleKey, moduleQualifierValue, ':', moduleScope), moduleFactory);
                // The promo data source repeats the same steps with its own class, definition and
                // key, and it is registered after the first one.
                c1.p0_2 promoDefinition = new c1.p0_2(cmsModule, 2);
                KClass promoType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CMSPromoModuleRemoteDataSource.class);
                ug0.b_2 promoFactory = ck.d_2.l(new org.koin.core.definition.BeanDefinition<>(rootScope, promoType, null, promoDefinition, kind, noSecondaryTypes), module);
                KClass boundPromoType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CMSPromoModuleRemoteDataSource.class);
                org.koin.core.definition.BeanDefinition promoBean = promoFactory.a;
                promoBean.f = v80.s_2.u0(boundPromoType, promoBean.f);
                org.koin.core.qualifier.Qualifier promoQualifier = promoBean.c;
                org.koin.core.qualifier.Qualifier promoScope = promoBean.a;
                StringBuilder promoKey = new StringBuilder();
                h2.a_2.o(boundPromoType, promoKey, ':');
                // Same empty-string fallback as above, written as nested checks.
                // promoQualifierValue was set to the empty string earlier for this case.
                if (promoQualifier != null) {
                    String value = promoQualifier.getValue();
                    if (value != null) {
                        promoQualifierValue = value;
                    }
                }
                module.b(a1.c_2.i(promoKey, promoQualifierValue, ':', promoScope), promoFactory);
                // The branch exists for its two registrations on the module, so it returns only
                // Unit.
                return Unit.INSTANCE;
            }
            case 4: {
                TimedScheduleItem timedScheduleItem = (TimedScheduleItem) argument;
                Intrinsics.checkNotNullParameter(timedScheduleItem, "timedScheduleItem");
                // Returns the start of the item's time slot; no other field of the item is read.
                return timedScheduleItem.timeSlot.start;
            }
            case 5: {
                List items = (List) argument;
                Intrinsics.checkNotNullParameter(items, "it");
                // Wraps the list as it is into a WidgetsChanged event.
                return new ListEvent.WidgetsChanged(items);
            }
            case 6: {
                // Reads every enqueued work spec that has already been scheduled.
                SQLiteConnection connection = (SQLiteConnection) argument;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // Selects rows with state 0 whose schedule_requested_at is not -1. Rows that
                // branch 7 resets to -1 are therefore left out of this result.
                SQLiteStatement statement = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");
                try {
                    // Column positions are resolved by name once, before the loop. A missing
                    // column makes getColumnIndexOrThrow throw, and the finally block still closes
                    // the statement.
                    int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int stateIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
                    int workerClassNameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "worker_class_name");
                    int inputMergerClassNameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
                    int inputIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input");
                    int outputIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "output");
                    int initialDelayIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "initial_delay");
                    int intervalDurationIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "interval_duration");
                    int flexDurationIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "flex_duration");
                    int runAttemptCountIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
                    int backoffPolicyIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_policy");
                    int backoffDelayDurationIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
                    int lastEnqueueTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
                    int minimumRetentionDurationIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
                    int scheduleRequestedAtIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
                    int runInForegroundIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
                    int outOfQuotaPolicyIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
                    int periodCountIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "period_count");
                    int generationIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "generation");
                    int nextScheduleTimeOverrideIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
                    int nextScheduleTimeOverrideGenerationIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
                    int stopReasonIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stop_reason");
                    int traceTagIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trace_tag");
                    int backoffOnSystemInterruptionsIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
                    int requiredNetworkTypeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "required_network_type");
                    int requiredNetworkRequestIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "required_network_request");
                    int requiresChargingIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_charging");
                    int requiresDeviceIdleIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
                    int requiresBatteryNotLowIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
                    int requiresStorageNotLowIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
                    int triggerContentUpdateDelayIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
                    int triggerMaxContentDelayIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
                    int contentUriTriggersIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
                    ArrayList workSpecs = new ArrayList<>();
                    // Each step yields one row. With no matching rows the loop never runs, and an
                    // empty list is returned.
                    while (statement.step()) {
                        String id = statement.getText(idIndex);
                        jb.z_2.b_2 state = rb.h0_2.e((int) statement.getLong(stateIndex));
                        String workerClassName = statement.getText(workerClassNameIndex);
                        String inputMergerClassName = statement.getText(inputMergerClassNameIndex);
                        byte[] inputBlob = statement.getBlob(inputIndex);
                        androidx.work.Data emptyData = androidx.work.Data.b;
                        androidx.work.Data input = androidx.work.Data.b_3.a(inputBlob);
                        androidx.work.Data output = androidx.work.Data.b_3.a(statement.getBlob(outputIndex));
                        long initialDelay = statement.getLong(initialDelayIndex);
                        long intervalDuration = statement.getLong(intervalDurationIndex);
                        long flexDuration = statement.getLong(flexDurationIndex);
                        int runAttemptCount = (int) statement.getLong(runAttemptCountIndex);
                        jb.a_2 backoffPolicy = rb.h0_2.b((int) statement.getLong(backoffPolicyIndex));
                        long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                        long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                        long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                        long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                        // Integer flag columns become booleans by comparing with zero, so any
                        // non-zero value reads as true, not only 1.
                        boolean runInForeground = (int) statement.getLong(runInForegroundIndex) != 0;
                        jb.y_2 outOfQuotaPolicy = rb.h0_2.d((int) statement.getLong(outOfQuotaPolicyIndex));
                        int periodCount = (int) statement.getLong(periodCountIndex);
                        int generation = (int) statement.getLong(generationIndex);
                        long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                        int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                        int stopReason = (int) statement.getLong(stopReasonIndex);
                        // trace_tag and backoff_on_system_interruptions may hold SQL NULL. They
                        // are checked with isNull first, so NULL is kept as Java null rather than
                        // being read as a value.
                        String traceTag = statement.isNull(traceTagIndex) ? null : statement.getText(traceTagIndex);
                        Number backoffValue;
                        if (statement.isNull(backoffOnSystemInterruptionsIndex)) {
                            backoffValue = null;
                        } else {
                            backoffValue = (int) statement.getLong(backoffOnSystemInterruptionsIndex);
                        }
                        // Turns the nullable integer into a three-state Boolean: 1 gives TRUE, 0
                        // gives FALSE, and NULL stays null.
                        Boolean backoffOnSystemInterruptions = backoffValue != null ? Boolean.valueOf(backoffValue.intValue() != 0) : null;
                        jb.q_2 requiredNetworkType = rb.h0_2.c((int) statement.getLong(requiredNetworkTypeIndex));
                        sb.h_2 requiredNetworkRequest = rb.h0_2.g(statement.getBlob(requiredNetworkRequestIndex));
                        boolean requiresCharging = (int) statement.getLong(requiresChargingIndex) != 0;
                        boolean requiresDeviceIdle = (int) statement.getLong(requiresDeviceIdleIndex) != 0;
                        boolean requiresBatteryNotLow = (int) statement.getLong(requiresBatteryNotLowIndex) != 0;
                        boolean requiresStorageNotLow = (int) statement.getLong(requiresStorageNotLowIndex) != 0;
                        long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex);
                        long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex);
                        LinkedHashSet contentUriTriggers = rb.h0_2.a(statement.getBlob(contentUriTriggersIndex));
                        // Constraints are assembled from the network, requires_* and
                        // content-trigger columns, and the row object takes them as one argument.
                        androidx.work.Constraints constraints = new androidx.work.Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                        // The constructor arguments follow the order of the columns read above.
                        // Many neighbouring arguments share a type, such as the long durations, so
                        // reordering them would still compile but would mix up fields.
                        workSpecs.add(new rb.u_2(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt,
                                runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                    }
                    return workSpecs;
                } finally {
                    // Closing in finally releases the statement whether the loop finishes, a
                    // column lookup fails or a row conversion throws.
                    statement.close();
                }
            }
            case 7: {
                SQLiteConnection connection = (SQLiteConnection) argument;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // Resets schedule_requested_at to -1 on every row whose state is not 2, 3 or 5;
                // rows in those states keep their value.
                SQLiteStatement statement = connection.prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");
                try {
                    statement.step();
                    // The changed-row total is read from the connection right after the single
                    // step. It is 0 when no row matched.
                    int total = androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows(connection);
                    return Integer.valueOf(total);
                } finally {
                    statement.close();
                }
            }
            case 8: {
                ed0.e_2 builder = (ed0.e_2) argument;
                Intrinsics.checkNotNullParameter(builder, "$this$Json");
                // Switches on the c, g and e options of the Json builder passed as the lambda
                // receiver; every other option is left as it is.
                builder.c = true;
                builder.g = true;
                builder.e = true;
                return Unit.INSTANCE;
            }
            case 9: {
                // The argument is cast but not used, so a wrong type fails with ClassCastException
                // while null passes. The branch always returns Unit.
                e3.w1_2.a_2 scope = (e3.w1_2.a_2) argument;
                return Unit.INSTANCE;
            }
            case 10: {
                p9.c0_2 destination = (p9.c0_2) argument;
                Intrinsics.checkNotNullParameter(destination, "destination");
                p9.e0_2 parent = destination.c;
                // The parent is returned only when it exists and parent.f.c matches
                // destination.b.d; otherwise null is returned. For a destination without a parent
                // the second test is never evaluated.
                return (parent == null || parent.f.c != destination.b.d) ? noResult : parent;
            }
            case 11: {
                Context context = (Context) argument;
                KProperty<Object>[] properties = SearchFragment.bindingPropertyRefs;
                Intrinsics.checkNotNullParameter(context, "context");
                // The view is created with no attribute set and then styled from the empty-state
                // palette color and style token.
                EmptyView emptyView = new EmptyView(context, null);
                emptyView.applyStyle(ColorPalettes.emptyState.color, StyleTokens.emptyState.style);
                return emptyView;
            }
            case 12:
                return TmxSingleTicketVariantView.n((String) argument);
            case 13:
                return TmxSingleTicketView.S((MFAErrorType) argument);
            case 14:
                return DependantSectionKt.G((List) argument);
            default: {
                // Steps one level up. The node's e field is returned only when it is itself a
                // yd0.b_2, so a parent of another type, or a null parent, gives null.
                yd0.b_2 node = (yd0.b_2) argument;
                Intrinsics.checkNotNullParameter(node, "it");
                aj.z_2 parent = node.e;
                return parent instanceof yd0.b_2 ? (yd0.b_2) parent : noResult;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op at run time, so the original exception object
        // is thrown unchanged. The RuntimeException return type exists only so callers can write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }
}
