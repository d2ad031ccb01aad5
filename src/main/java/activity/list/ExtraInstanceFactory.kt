/*
 * Function object that builds a new ActivityDetailFeature each time it is invoked.
 */
package activity.list

import app.eventdetail.ActivityDetailFeature

object ExtraInstanceFactory : () -> ActivityDetailFeature {
    override fun invoke(): ActivityDetailFeature =
        ActivityDetailFeature()
}
