/*
 * Resumes SharedPreferencesMigration.shouldMigrate after it suspends. When the awaited value
 * arrives, invokeSuspend stores it and calls shouldMigrate again with itself, so that call
 * continues from its saved state. The suppressions permit reading Result's internal value and the
 * unchecked function cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package datastore.migration

import androidx.datastore.migrations.SharedPreferencesMigration
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SharedPreferencesMigrationShouldMigrateContinuation(
    private val migration: SharedPreferencesMigration<Any>,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw result for the state machine of shouldMigrate.
        this.result = result.value
        // Setting the sign bit marks this call as a resumption, so shouldMigrate reuses this
        // continuation instead of wrapping a new one.
        label = label or Int.MIN_VALUE
        // Re-enters shouldMigrate with this continuation.
        return (migration::shouldMigrate as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
