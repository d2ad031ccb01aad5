package app.util.ids;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdConstants {

    /**
     * START is always 0; nothing here changes it after class initialisation.
     */
    public static final int START;

    static {
        START = 0;
        // The counter is created but not kept.
        new AtomicInteger(1);
    }
}
