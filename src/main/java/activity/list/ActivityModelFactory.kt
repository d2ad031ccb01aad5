/*
 * Function object that returns a fresh MyActivitiesListInitializer each time it is invoked.
 */
package activity.list

import com.allevan.leapmobile.event.activity.MyActivitiesListInitializer

object ActivityModelFactory : () -> MyActivitiesListInitializer {
    override fun invoke(): MyActivitiesListInitializer = MyActivitiesListInitializer()
}
