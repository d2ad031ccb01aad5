/*
 * Supplies a fresh ScheduleItemDetailFeature each time the factory is invoked.
 */
package app.di7

import app.eventdetail.ScheduleItemDetailFeature

object DefaultInstanceFactory : () -> ScheduleItemDetailFeature {
    override fun invoke(): ScheduleItemDetailFeature {
        return ScheduleItemDetailFeature()
    }
}
