/*
 * Supplies a new ScheduleFeature instance on every invocation of this factory.
 */
package app.di7

import com.allevan.leapmobile.event.schedule.ScheduleFeature

object ScheduleFactory : () -> ScheduleFeature {
    override fun invoke(): ScheduleFeature {
        return ScheduleFeature()
    }
}
