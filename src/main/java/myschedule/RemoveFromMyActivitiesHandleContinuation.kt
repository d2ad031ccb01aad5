/*
 * Holds the suspended state for the handle method of RemoveFromMyActivitiesIfOnlyScheduleItem. On
 * resumption it records the result and calls handle again, passing itself.
 */
package myschedule

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RemoveFromMyActivitiesHandleContinuation internal constructor(
    private val self: RemoveFromMyActivitiesIfOnlyScheduleItem,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var `J$0`: Long = 0
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits unchanged.
        this.label = this.label or Int.MIN_VALUE
        return self.handle(
            0L,
            this
        )
    }
}
