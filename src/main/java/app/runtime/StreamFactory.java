/*
 * Singleton TransportFactory that builds a Call from a CallConfig. The config's settings and a
 * chosen ExtensionRegistry are wrapped in a ProtoSerializer.
 */
package app.runtime;

import concurrent.FutureTools;
import java.util.concurrent.Executor;

public final class StreamFactory extends TransportFactory {
    public static final StreamFactory INSTANCE = new StreamFactory();

    @Override
    public final void setListener(CallListener callListener) {
        // The listener is only null-checked, never stored.
        callListener.getClass();
    }

    @Override
    public final Call createCall(CallConfig callConfig, String str, Executor executor, CallHandler callHandler, CallListener callListener) {
        callListener.getClass();
        ExtensionRegistry extensionRegistry;
        // useLite selects getLite(); otherwise the EMPTY registry is used.
        if (callConfig.useLite) {
            extensionRegistry = ExtensionRegistry.getLite();
        } else {
            ExtensionRegistry shared = ExtensionRegistry.SHARED;
            int platformFlags = ProtoPlatform.FLAGS;
            extensionRegistry = ExtensionRegistry.EMPTY;
        }
        SettingsDefaults settings = callConfig.settings;
        ProtoSerializer serializer = new ProtoSerializer(settings, extensionRegistry);
        // The config's URLs are wrapped in an already completed future, and each call gets its own
        // DefaultCallSettings.
        return new Call(str, FutureTools.immediate(callConfig.urls), serializer, executor, callHandler, callConfig.flags, new DefaultCallSettings());
    }
}
