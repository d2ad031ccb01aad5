/*
 * Holds the suspended state for the handle method of AddToMyActivitiesIfOnlyScheduleItem. When
 * resumed, it stores the result, flags the label and calls handle again with itself as the
 * continuation.
 */
package myschedule

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class AddToMyActivitiesHandleContinuation internal constructor(
    private val self: AddToMyActivitiesIfOnlyScheduleItem,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var `J$0`: Long = 0
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return self.handle(
            0L,
            this
        )
    }
}
