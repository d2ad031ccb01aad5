/*
 * Holds a deferred action picked by kind, with two untyped operands cast per branch in run; kinds
 * 0 to 2 have branches and any other value takes the default, so the operands must match the types
 * that branch casts to.
 */
package app.actions;

import android.graphics.drawable.Drawable;

import app.perf.GaugeCollector;

import app.perfdata.GaugeReading;

import app.ui.ThrowableUtils;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.perf.util.Timer;

import io.sentry.android.replay.capture.n_2;

import java.io.File;
import java.util.Map;

public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;

  @Override
  public final void run() {
    int kind = this.kind;
    Object second = this.second;
    Object first = this.first;
    switch (kind) {
      case 0: {
        MaterialButton materialButton = (MaterialButton) first;
        Drawable drawable = (Drawable) second;
        int[] buttonStates = MaterialButton.u0;
        materialButton.setIcon(drawable);
        break;
      }
      case 1: {
        GaugeCollector defaultExecutorService = (GaugeCollector) first;

        GaugeReading reading = defaultExecutorService.collect((Timer) second);
        // A null reading is skipped, so readings only gains actual results.
        if (reading != null) {
          GaugeReading collected = reading;
          defaultExecutorService.readings.add(collected);
        }
        break;
      }
      case 2:
        File file = (File) first;
        io.sentry.android.replay.capture.a_2 captureStrategy = (n_2) second;
        // The file is cleaned up before the strategy is called with -1.
        ThrowableUtils.cleanUp(file);
        captureStrategy.e(-1);
        break;
      default: {
        ((io.sentry.cache.h_2) first).d((Map) second, "tags.json");
        break;
      }
    }
  }

  public TaskRunnable(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }
}
