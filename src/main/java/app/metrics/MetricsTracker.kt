/*
 * Contract for sending metrics and for following the main activity's pause and resume.
 */
package app.metrics

import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity
import tracking.Metrics

interface MetricsTracker {
  fun track(metrics: Metrics)
   fun onPause(mainActivity: KibaMainActivity)
   fun onResume(mainActivity: KibaMainActivity)
}
