package app.metrics

import app.analytics.EventSink
import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import provider.ProviderListener
import tracking.Metrics

class ConcreteAggregateMetricsService(val listeners: ArrayList<ProviderListener>, val scope: CoroutineScope) : MetricsTracker {
  override fun track(metrics: Metrics) {
    // Dispatch to all listeners
    scope.launch {
      // Runs inside the launched coroutine, so track returns before any listener sees the metrics.
      listeners.forEach {
        // Every listener is a metrics provider; the metrics are handed to it inside the
        // coroutine.
        val provider: ProviderListener = it
        // Only EventSink metrics are dispatched; any other kind is dropped silently.
        when (metrics) {
          is EventSink -> metrics.track(provider)
        }
      }
    }
  }

  override fun onPause(mainActivity: KibaMainActivity) {
    // Iterates a copy, so a listener changing the list during the callback cannot break the loop.
    listeners.toList().forEach {
      it.onStop()
    }
  }

  override fun onResume(mainActivity: KibaMainActivity) {
    listeners.toList().forEach {
      it.onStart()
    }
  }
}
