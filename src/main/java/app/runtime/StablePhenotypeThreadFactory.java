package app.runtime;

import java.util.concurrent.ThreadFactory;

public final class StablePhenotypeThreadFactory implements ThreadFactory {
    public static final StablePhenotypeThreadFactory INSTANCE = new StablePhenotypeThreadFactory();

    @Override
    public final Thread newThread(Runnable r) {
        // Touches the registry so its static state is initialized first.
        Object state = StableFlagRegistry.sharedState;
        return new Thread(r, "ProcessStablePhenotypeFlag");
    }
}
