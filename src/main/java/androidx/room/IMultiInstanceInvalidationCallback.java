/*
 * Defines a Binder interface with one one-way call, onInvalidation, that carries an array of table
 * names between processes. Stub is the receiving side: it checks the interface token and
 * dispatches the first call code to onInvalidation, while Proxy is the sending side that writes
 * the token and the array into a parcel for its remote binder.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
    /**
     * Replacing each '$' with '.' yields the descriptor
     * androidx.room.IMultiInstanceInvalidationCallback, which both sides must use identically for
     * the token check to pass.
     */
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidation(String[] tables) throws RemoteException;

    public static abstract class Stub extends Binder implements IMultiInstanceInvalidationCallback {
        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = IMultiInstanceInvalidationCallback.DESCRIPTOR;
            // Only ordinary call codes (1 up to 0xffffff) carry the interface token.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            // Interface descriptor query ('_NTF').
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            // Only call code 1 is handled here; any other code goes to the Binder default
            // handling.
            if (code != IBinder.FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            // Reads the array in the same form Proxy writes it with writeStringArray.
            String[] strArr = data.createStringArray();
            onInvalidation(strArr);
            return true;
        }

        public static final class Proxy implements IMultiInstanceInvalidationCallback {
            /**
             * Must be set before onInvalidation is called.
             */
            public IBinder mRemote;

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override // androidx.room.IMultiInstanceInvalidationCallback
            public final void onInvalidation(String[] tables) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IMultiInstanceInvalidationCallback.DESCRIPTOR);
                    obtain.writeStringArray(tables);
                    // FLAG_ONEWAY makes the call one-way: the caller does not wait for the remote onInvalidation,
                    // so no reply parcel is passed.
                    this.mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, obtain, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The obtained parcel is always recycled, even when transact throws.
                    obtain.recycle();
                }
            }
        }
    }
}
