/*
 * Supplies a ScheduleRepository on demand. Each invoke asks scope.b for that class under the
 * stored qualifier and returns the result passed through Unwrapper.unwrap.
 */
package com.allevan.event.activity.ui

import hy.a_2
import schedules.ScheduleRepository
import unwrapping.Unwrapper

internal class KoinLazySecondResolver(
    private val scope: a_2,
    private val qualifier: Any?,
    private val values: Array<out Any?>
) : Function0<ScheduleRepository> {
    override fun invoke(): ScheduleRepository =
        Unwrapper.unwrap(scope.b(ScheduleRepository::class, qualifier, jy.a_2(*values.copyOf(0))))
}
