/*
 * Client-side binder proxy for the fused location provider callback interface; ProxyBase receives
 * the binder together with the interface descriptor.
 */
package location;

import android.os.IBinder;

public final class FusedLocationProviderCallbackProxy extends ProxyBase implements FusedCallback {

    public FusedLocationProviderCallbackProxy(IBinder binder) {
        super(
                binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
