/*
 * Function object that creates a new ActivitiesListFeature on every call.
 */
package activity.list

import com.allevan.leapmobile.event.activity.ActivitiesListFeature

object ActivityInstanceFactory : () -> ActivitiesListFeature {
    override fun invoke(): ActivitiesListFeature {
        return ActivitiesListFeature()
    }
}
