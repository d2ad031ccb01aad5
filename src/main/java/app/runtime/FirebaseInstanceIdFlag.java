/*
 * Reports whether the flag that disables the Firebase instance ID is on; the flag is read from the
 * registry and defaults to false.
 */
package app.runtime;

public final class FirebaseInstanceIdFlag implements Flagged {
    @Deprecated
    public static final Flag disableFirebaseInstanceId = FlagRegistry.factory.createFlag("measurement.integration.disable_firebase_instance_id", false);

    @Override
    public final boolean isActive() {
        return (Boolean) disableFirebaseInstanceId.get();
    }
}
