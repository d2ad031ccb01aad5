/*
 * Each call builds a new PlatformModule named internal.platform and registers a getVersion
 * function backed by ZeroValueFunction.
 */
package app.runtime;

import java.util.concurrent.Callable;

public final class PlatformModuleFactory implements Callable {
    public static final PlatformModuleFactory INSTANCE = new PlatformModuleFactory();

    @Override
    public final Object call() {
        PlatformModule platformModule = new PlatformModuleImpl("internal.platform");
        platformModule.functions.put("getVersion", new ZeroValueFunction("getVersion"));
        return platformModule;
    }
}
