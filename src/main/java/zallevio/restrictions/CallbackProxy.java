/*
 * Wraps a remote callback binder, and asBinder returns the binder assigned after construction.
 */
package zallevio.restrictions;

import android.os.IBinder;

public final class CallbackProxy implements ZalleVioRestrictionsCallback {
    public IBinder binder;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
