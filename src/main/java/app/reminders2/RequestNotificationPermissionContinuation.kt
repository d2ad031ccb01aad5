/*
 * Resumes the view model's requestNotificationPermission. Each resume stores the raw Result value,
 * which the suppression at the top makes readable, flags label, then calls the method again with
 * this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reminders2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of RemindersViewModel.requestNotificationPermission
class RequestNotificationPermissionContinuation(
    val `this$0`: RemindersViewModel,
    completion: Continuation<Any?>?
    ) : ContinuationImpl(completion) {
    var savedState: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
      this.result = obj.value
      // The sign bit marks a resumed call
      this.label = this.label or Integer.MIN_VALUE
      return `this$0`.requestNotificationPermission(null, this)
    }
}
