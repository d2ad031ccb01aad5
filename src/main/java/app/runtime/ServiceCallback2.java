/*
 * Binder callback that receives named events with a URI, bundle data and a start time.
 */
package app.runtime;

import android.os.Bundle;
import android.os.IInterface;

public interface ServiceCallback2 extends IInterface {
  void onEvent(String eventName, String uri, Bundle data, long startTimeMillis);

  public int getVersion();
}
