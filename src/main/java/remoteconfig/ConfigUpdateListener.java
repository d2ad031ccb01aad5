/*
 * Callback with one method that receives a FirebaseRemoteConfigException argument.
 */
package remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(FirebaseRemoteConfigException error);
}
