/*
 * Server side of the restrictions service over Binder. onTransact checks the caller's interface
 * token and answers descriptor queries. For transaction 1 it reads a callback binder, turns it
 * into a callback object and passes it to the enclosing service. Other codes go to the default
 * Binder handling.
 */
package zallevio.restrictions;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

public interface ZalleVioRestrictionsService extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IZalleVioRestrictionsBackportService".replace('$', '.');

    public static abstract class Stub extends Binder implements ZalleVioRestrictionsService {
        @Override // android.os.Binder, android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String str = ZalleVioRestrictionsService.DESCRIPTOR;
            // Only codes 1 through 16777215 must carry this descriptor as their interface token,
            // and a mismatch makes enforceInterface throw.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(str);
            }
            // This code is answered with the descriptor string alone, with no token check, since
            // it lies outside that range.
            if (code == 1598968902) {
                reply.writeString(str);
                return true;
            }
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            IBinder readStrongBinder = data.readStrongBinder();
            ZalleVioRestrictionsCallback callbackProxy = null;
            if (readStrongBinder != null) {
                // A binder from the same process that already implements the callback is used as
                // is, while a remote or foreign one is wrapped in CallbackProxy.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(ZalleVioRestrictionsCallback.DESCRIPTOR);
                if (queryLocalInterface == null || !(queryLocalInterface instanceof ZalleVioRestrictionsCallback)) {
                    CallbackProxy remoteCallback = new CallbackProxy();
                    remoteCallback.binder = readStrongBinder;
                    callbackProxy = remoteCallback;
                } else {
                    callbackProxy = (ZalleVioRestrictionsCallback) queryLocalInterface;
                }
            }
            UnusedAppRestrictionsBackportService$a stub = (UnusedAppRestrictionsBackportService$a) this;
            // The owning service is handed the callback only when one was passed
            if (callbackProxy == null) {
                return true;
            }
            stub.this$0.a(callbackProxy);
            return true;
        }
    }
}
