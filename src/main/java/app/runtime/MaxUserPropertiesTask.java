/*
 * Service task that asks the client's service for the maximum user properties of appId and hands
 * the callback along for the answer. On failure the callback receives null instead, so callers
 * must accept a null result.
 */
package app.runtime;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class MaxUserPropertiesTask extends ServiceTask {
  public final String appId;
  public final ResultCallback callback;
  public final ServiceClient client;

  public MaxUserPropertiesTask(ServiceClient client, String appId, ResultCallback callback) {
    super(client, true);
    this.appId = appId;
    this.callback = callback;
    Objects.requireNonNull(client);
    this.client = client;
  }

  @Override
  public final void execute() {
    // checkNotNull throws if the client's service is not set when the task runs.
    Preconditions.checkNotNull(client.service).getMaxUserProperties(appId, callback);
  }

  @Override
  public final void onFailure() {
    callback.onResult(null);
  }
}
