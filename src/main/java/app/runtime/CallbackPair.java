/*
 * Keeps three untyped fields whose meaning depends on how the object is used. In apply, converter
 * is a BitmapPool, callback a BitmapTransformer and listener the animated handler. In accept,
 * converter is a StatusApiClient, callback the string key and listener a ListenerHolder. Each
 * method casts the fields to the types it needs, so fields built for the other role throw
 * ClassCastException.
 */
package app.runtime;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;

import animated.AnimatedDrawable;
import bitmap.BitmapUtils;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import options.Options;
import pool.BitmapPool;
import resource.Resource;
import transcode.BitmapTransformer;

/** Serves both as a remote status call and as a transformer of drawable resources. */
public final class CallbackPair implements RemoteCall, transcode.ResultTransformer {
  public final Object callback;
  public final Object converter;
  public final Object listener;

  /**
   * Parameters come in the order converter, callback, listener, which is not the order the fields
   * are declared in.
   */
  public CallbackPair(Object converter, Object callback, Object listener) {
    this.converter = converter;
    this.callback = callback;
    this.listener = listener;
  }

  @Override
  public Resource apply(Resource toTranscode, Options options) {
    Drawable toTranscodeData = (Drawable) toTranscode.get();
    // A bitmap drawable has its bitmap wrapped with the pool and passed to the transformer. An
    // AnimatedDrawable sends the original resource to listener. Any other drawable returns null.
    if (toTranscodeData instanceof BitmapDrawable) {
      return ((BitmapTransformer) callback).apply(
          BitmapUtils.wrap(((BitmapDrawable) toTranscodeData).getBitmap(), (BitmapPool) converter), options);
    } else if (toTranscodeData instanceof AnimatedDrawable) {
      return ((io.sentry.config.b_2) this.listener).a(toTranscode, options);
    }
    return null;
  }

  @Override
  public final void accept(Object client, Object task) {
    tasks.TaskSource taskSource = (tasks.TaskSource) task;
    StatusService service = ((StatusServiceImpl) ((ServiceHolder) client).getService());
    String key = (String) this.callback;
    ListenerHolder listenerHolder = (ListenerHolder) this.listener;
    StatusRequest request = new StatusRequest((StatusApiClient) (this).converter, listenerHolder);
    // The key goes into the parcel before the request, so the receiving side must read them in
    // that order.
    Parcel parcel = service.obtainParcel();
    parcel.writeString(key);
    ParcelUtils.writeParcelable(parcel, request);
    service.transact(28, parcel);
  }

  public CallbackPair() {
    this(new io.sentry.protocol.u_2(), new callbacks.CallbackHolder(), null);
  }

  public CallbackPair(CallbackPair other) {
    this((io.sentry.protocol.u_2) other.converter, (callbacks.CallbackHolder) other.callback, (callbacks.CallbackMeta) other.listener);
  }

  public CallbackPair(io.sentry.protocol.u_2 protocolValue, callbacks.CallbackHolder holder, callbacks.CallbackMeta meta) {
    this.converter = protocolValue;
    this.callback = holder;
    this.listener = io.sentry.util.q_2.a(meta, null, null, null);
  }
}
