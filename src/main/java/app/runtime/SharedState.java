/*
 * Static holders created at class load: a RetryHandler over the default AttributeMap, a plain lock
 * object, and a volatile ExecutorConfig that starts as null.
 */
package app.runtime;

public final class SharedState {
    
    public static final RetryHandler DEFAULT_STATE;
    public static final Object LOCK;
    public static volatile ExecutorConfig instance;
    
    static {
        DEFAULT_STATE = new RetryHandler(AttributeMap.defaultInstance());
        LOCK = new Object();
        SharedState.instance = null;
    }
}
