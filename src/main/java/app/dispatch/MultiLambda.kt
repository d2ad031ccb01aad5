/*
 * Bundles a fixed set of unrelated single-argument functions behind one Function1, with the branch
 * picked by the index given at construction. Each call casts its untyped argument to what its
 * branch expects, so an argument of the wrong type fails with a ClassCastException rather than
 * returning null. The branches restore saved text values from lists, wire Koin modules together,
 * read queued work specs from a SQLite connection and round timestamps down to the hour. No state
 * is kept between calls apart from the index, so one instance can be reused for any number of
 * calls.
 */
package app.dispatch

import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.di5.ModuleLambdaDispatcher
import app.di.bindings3.AssignDetailsDispatcher
import com.allevan.leapmobile.event.data.TimedScheduleItem
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.di.AssignDetailsModule as RecipientAssignDetailsModule
import com.dranotix.tickets.newarchitecture.assign.features.sender.di.SenderModule
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.d
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.k
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource
import org.koin.core.module.Module
import org.koin.dsl.bind
import java.time.temporal.ChronoUnit

/**
 * caseIndex never changes, so one instance always runs the same branch; any value outside 0 to 10,
 * negatives included, falls through to the final branch, which casts its argument to Boolean.
 */
class MultiLambda(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> k(p1 as AssignSenderEvents)
        // Yields the pair's first element and ignores the second; an argument that is not a Pair
        // throws ClassCastException.
        1 -> (p1 as Pair<String, *>).first
        2 -> {
            // Includes the sender module and the assign details module into the receiving module
            val koinModule = p1 as Module
            SenderModule()
            // Both child modules are created and filled before includes runs, so koinModule
            // receives their definitions already in place.
            val senderModule = Module(false)
            ModuleLambdaDispatcher(5).invoke(senderModule)
            RecipientAssignDetailsModule()
            val assignDetailsModule = Module(false)
            val detailsModule = RecipientAssignDetailsModule()
            // A factory definition makes Koin run AssignDetailsDispatcher(detailsModule, 0) for a
            // fresh PendingAssignRemoteDataSource on each lookup, and bind makes the definition
            // resolvable under that type.
            assignDetailsModule.factory<PendingAssignRemoteDataSource>(
                definition = AssignDetailsDispatcher(detailsModule, 0),
            ) bind PendingAssignRemoteDataSource::class
            // Anything that loads koinModule can also resolve the definitions of both included
            // modules; the branch then returns Unit.
            koinModule.includes(senderModule, assignDetailsModule)
            Unit
        }
        3 -> h0.e2_2(p1 as Int)
        // Ignores its argument and returns Unit.
        4 -> Unit
        // Drops the minutes and all smaller fields, so 14:37:12 becomes 14:00:00 and every item
        // within one hour yields an equal value.
        5 -> (p1 as TimedScheduleItem).timeSlot.dateTime.truncatedTo(ChronoUnit.HOURS)
        6 -> {
            // Clears the node's b flag before calling i0 on the object that g3.i_2.f returns for
            // the node; this branch always returns false.
            val node = p1 as ParentSemanticsNode
            node.b = false
            g3.i_2.f(node).i0()
            false
        }
        7 -> {
            // Restores a saved value from its list form: [text, annotations or false]
            val list = p1 as List<Any?>
            // False and null in slot 1 both count as no annotations, so the restorer runs only for
            // a real saved value; for example, ["Hi", false] gives an AnnotatedString with text Hi
            // and no annotations.
            val annotationsValue = list[1]
            val annotations = if (annotationsValue == false || annotationsValue == null) null
                else (r3.c0_2.a_6.b as Function1<Any?, Any?>).invoke(annotationsValue) as List<*>?
            val text = list[0] as String?
            androidx.compose.ui.text.AnnotatedString(annotations, text!!)
        }
        8 -> v3.x_2(p1 as Int)
        9 -> {
            // Restores a saved paragraph style from its list form; false or null marks an absent value
            val list = p1 as List<Any?>
            // Slots 0, 1, 2 and 7 are required: a null there makes !! throw, and each restored
            // wrapper is unpacked through its a field. Only null is tested for these slots, so a
            // false in one of them is passed on to its restorer.
            val textAlign = list[0]?.let { r3.c0_2.q.b.invoke(it) as c4.h_2? }!!.a
            val textDirection = list[1]?.let { r3.c0_2.r.b.invoke(it) as c4.j_2? }!!.a
            val lineHeight = list[2]?.let { r3.c0_2.v.b.invoke(it) as k4.o? }!!.a
            val textIndentValue = list[3]
            // The optional slots 3, 4, 5 and 8 become null when saved as false or null, and then
            // their restorer is skipped.
            val textIndent = if (textIndentValue == false || textIndentValue == null) null
                else (r3.c0_2.l.b as Function1<Any?, Any?>).invoke(textIndentValue) as c4.n_2?
            val platformStyleValue = list[4]
            val platformStyle = if (platformStyleValue == false || platformStyleValue == null) null
                else (r3.e0_2.a.b as Function1<Any?, Any?>).invoke(platformStyleValue) as r3.z_2?
            val lineHeightStyleValue = list[5]
            val lineHeightStyle = if (lineHeightStyleValue == false || lineHeightStyleValue == null) null
                else (r3.c0_2.A.b as Function1<Any?, Any?>).invoke(lineHeightStyleValue) as c4.f_2?
            val lineBreakValue = list[6]
            // Slot 6 uses the optional false-or-null test but is then forced with !!, so a missing
            // line break still throws.
            val lineBreak = (if (lineBreakValue == false || lineBreakValue == null) null
                else (r3.e0_2.c.b as Function1<Any?, Any?>).invoke(lineBreakValue) as c4.e_2?)!!.a
            val hyphens = list[7]?.let { r3.c0_2.s.b.invoke(it) as c4.d_2? }!!.a
            val textMotionValue = list[8]
            val textMotion = if (textMotionValue == false || textMotionValue == null) null
                else (r3.e0_2.d.b as Function1<Any?, Any?>).invoke(textMotionValue) as c4.o?
            r3.w_2(
                textAlign,
                textDirection,
                lineHeight,
                textIndent,
                platformStyle,
                lineHeightStyle,
                lineBreak,
                hyphens,
                textMotion,
            )
        }
        10 -> {
            // Loads up to 200 enqueued work specs, oldest enqueue time first
            val statement = (p1 as SQLiteConnection)
                .prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?")
            try {
                // Binds the LIMIT placeholder to 200, so at most 200 rows come back.
                statement.bindLong(1, 200L)
                // Column positions are looked up once, before the loop. A column missing from
                // workspec throws here before any row is read, and the finally block still closes
                // the statement.
                val iIdx = getColumnIndexOrThrow(statement, "id")
                val stateIdx = getColumnIndexOrThrow(statement, "state")
                val workerClassNameIdx = getColumnIndexOrThrow(statement, "worker_class_name")
                val inputMergerClassNameIdx = getColumnIndexOrThrow(statement, "input_merger_class_name")
                val inputIdx = getColumnIndexOrThrow(statement, "input")
                val outputIdx = getColumnIndexOrThrow(statement, "output")
                val initialDelayIdx = getColumnIndexOrThrow(statement, "initial_delay")
                val intervalDurationIdx = getColumnIndexOrThrow(statement, "interval_duration")
                val flexDurationIdx = getColumnIndexOrThrow(statement, "flex_duration")
                val runAttemptCountIdx = getColumnIndexOrThrow(statement, "run_attempt_count")
                val backoffPolicyIdx = getColumnIndexOrThrow(statement, "backoff_policy")
                val backoffDelayDurationIdx = getColumnIndexOrThrow(statement, "backoff_delay_duration")
                val lastEnqueueTimeIdx = getColumnIndexOrThrow(statement, "last_enqueue_time")
                val minimumRetentionDurationIdx = getColumnIndexOrThrow(statement, "minimum_retention_duration")
                val scheduleRequestedAtIdx = getColumnIndexOrThrow(statement, "schedule_requested_at")
                val runInForegroundIdx = getColumnIndexOrThrow(statement, "run_in_foreground")
                val outOfQuotaPolicyIdx = getColumnIndexOrThrow(statement, "out_of_quota_policy")
                val periodCountIdx = getColumnIndexOrThrow(statement, "period_count")
                val generationIdx = getColumnIndexOrThrow(statement, "generation")
                val nextScheduleTimeOverrideIdx = getColumnIndexOrThrow(statement, "next_schedule_time_override")
                val nextScheduleTimeOverrideGenIdx = getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                val stopReasonIdx = getColumnIndexOrThrow(statement, "stop_reason")
                val traceTagIdx = getColumnIndexOrThrow(statement, "trace_tag")
                val backoffOnSysIntsIdx = getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
                val requiredNetworkTypeIdx = getColumnIndexOrThrow(statement, "required_network_type")
                val requiredNetworkRequestIdx = getColumnIndexOrThrow(statement, "required_network_request")
                val requiresChargingIdx = getColumnIndexOrThrow(statement, "requires_charging")
                val requiresDeviceIdleIdx = getColumnIndexOrThrow(statement, "requires_device_idle")
                val requiresBatteryNotLowIdx = getColumnIndexOrThrow(statement, "requires_battery_not_low")
                val requiresStorageNotLowIdx = getColumnIndexOrThrow(statement, "requires_storage_not_low")
                val triggerContentUpdateDelayIdx = getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                val triggerMaxContentDelayIdx = getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                val contentUriTriggersIdx = getColumnIndexOrThrow(statement, "content_uri_triggers")
                val result = ArrayList<rb.u_2>()
                // Each step advances one row; an empty result skips the loop, and the branch
                // returns an empty list.
                while (statement.step()) {
                    // Integer columns are read as Long and narrowed with toInt, and flags become
                    // Boolean by comparison with 0, so requires_charging 1 gives true. Enum-like
                    // columns and most blobs go through rb.h0_2 helpers; the input and output
                    // blobs go through androidx.work.Data.b_3.a. The trace_tag and
                    // backoff_on_system_interruptions columns are checked with isNull first, so an
                    // SQL NULL there stays null.
                    result.add(
                        rb.u_2(
                            statement.getText(iIdx),
                            rb.h0_2.e(statement.getLong(stateIdx).toInt()),
                            statement.getText(workerClassNameIdx),
                            statement.getText(inputMergerClassNameIdx),
                            androidx.work.Data.b_3.a(statement.getBlob(inputIdx)),
                            androidx.work.Data.b_3.a(statement.getBlob(outputIdx)),
                            statement.getLong(initialDelayIdx),
                            statement.getLong(intervalDurationIdx),
                            statement.getLong(flexDurationIdx),
                            androidx.work.Constraints(
                                rb.h0_2.g(statement.getBlob(requiredNetworkRequestIdx)),
                                rb.h0_2.c(statement.getLong(requiredNetworkTypeIdx).toInt()),
                                statement.getLong(requiresChargingIdx).toInt() != 0,
                                statement.getLong(requiresDeviceIdleIdx).toInt() != 0,
                                statement.getLong(requiresBatteryNotLowIdx).toInt() != 0,
                                statement.getLong(requiresStorageNotLowIdx).toInt() != 0,
                                statement.getLong(triggerContentUpdateDelayIdx),
                                statement.getLong(triggerMaxContentDelayIdx),
                                rb.h0_2.a(statement.getBlob(contentUriTriggersIdx)),
                            ),
                            statement.getLong(runAttemptCountIdx).toInt(),
                            rb.h0_2.b(statement.getLong(backoffPolicyIdx).toInt()),
                            statement.getLong(backoffDelayDurationIdx),
                            statement.getLong(lastEnqueueTimeIdx),
                            statement.getLong(minimumRetentionDurationIdx),
                            statement.getLong(scheduleRequestedAtIdx),
                            statement.getLong(runInForegroundIdx).toInt() != 0,
                            rb.h0_2.d(statement.getLong(outOfQuotaPolicyIdx).toInt()),
                            statement.getLong(periodCountIdx).toInt(),
                            statement.getLong(generationIdx).toInt(),
                            statement.getLong(nextScheduleTimeOverrideIdx),
                            statement.getLong(nextScheduleTimeOverrideGenIdx).toInt(),
                            statement.getLong(stopReasonIdx).toInt(),
                            if (statement.isNull(traceTagIdx)) null else statement.getText(traceTagIdx),
                            if (statement.isNull(backoffOnSysIntsIdx)) null
                            else statement.getLong(backoffOnSysIntsIdx).toInt() != 0,
                        ),
                    )
                }
                result
            } finally {
                // Runs on both normal return and exception, so the prepared statement is never
                // left open after this branch exits.
                statement.close()
            }
        }
        else -> d(p1 as Boolean)
    }
}
