/*
 * A no-argument function object that returns a fresh InboxFeature per call.
 */
package app.inbox

import com.allevan.leapmobile.lorroren.inbox.InboxFeature

object InboxNotificationsFactory : () -> InboxFeature {
    override fun invoke(): InboxFeature = InboxFeature()
}
