/*
 * Contract for processing unarchived data into a content directory and applying it.
 */
package event

import java.io.File

interface EventDataProcessor {
  suspend fun process(
    unarchivedDirectory: File,
    contentDirectory: File,
  )

  suspend fun apply(
    contentDirectory: File,
  )
}
