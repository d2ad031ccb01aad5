/*
 * Declares a Binder interface that posts a notification to another process. Its Proxy writes each
 * call into a pooled Parcel and sends it one-way through a remote IBinder. The descriptor is built
 * when the class loads by turning every '$' into '.', and the receiving side checks it against the
 * interface token.
 */
package notification.sidechannel;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    void sendNotification(String packageName, int id, Notification notification) throws RemoteException;

    public static abstract class Stub extends Binder implements NotificationSideChannel {
        public static final int ID_NONE = 0;

        public static final class Proxy implements NotificationSideChannel {
            /**
             * Must be set before any call: both methods read it directly, with no null check.
             */
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void sendNotification(String packageName, int id, Notification notification) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    // Fields go out in a fixed order (token, package, id, a string, notification),
                    // and the receiver has to read them back in that same order.
                    parcel.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
                    parcel.writeString(packageName);
                    parcel.writeInt(id);
                    parcel.writeString(null);
                    // writeTypedObject writes a presence marker first, so a null notification is
                    // still encoded.
                    parcel.writeTypedObject(notification, 0);
                    // Transaction code 1, sent one-way without a reply parcel
                    this.remote.transact(1, parcel, null, 1);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    parcel.recycle();
                }
            }
        }
    }
}
