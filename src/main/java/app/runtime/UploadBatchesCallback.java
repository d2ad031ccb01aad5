/*
 * Binder stub that handles only transaction code 2: it runs the upload callback and reports the
 * transaction as handled. Any other code returns false, and the parcels are never read.
 */
package app.runtime;

import android.os.Parcel;

public final class UploadBatchesCallback extends BinderStub implements ServiceCallback {
    public final upload.UploadTask callback;

    public UploadBatchesCallback(final ServiceHost host, final upload.UploadTask callback) {
        // The descriptor passed to BinderStub is the interface name this stub answers to.
        super("com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback");
        this.callback = callback;
    }

    @Override // app.runtime.BinderStub
    public final boolean dispatchTransaction(int code, final Parcel parcel, final Parcel parcel2) {
        if (code != 2) {
            return false;
        }
        invalidate();
        return true;
    }

    @Override // app.runtime.ServiceCallback
    public final void invalidate() {
        callback.run();
    }
}
