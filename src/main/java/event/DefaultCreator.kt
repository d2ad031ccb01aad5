/*
 * Function object that builds a new RemindersFeature on each call.
 */
package event

import app.reminders.RemindersFeature

object DefaultCreator : () -> RemindersFeature {
  override fun invoke(): RemindersFeature = RemindersFeature()
}
