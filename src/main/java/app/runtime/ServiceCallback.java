/*
 * Binder interface that declares one call, invalidate, which may fail with RemoteException.
 */
package app.runtime;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceCallback extends IInterface {
    void invalidate() throws RemoteException;
}
