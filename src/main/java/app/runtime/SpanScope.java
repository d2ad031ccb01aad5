/*
 * Abstract scope that subclasses close through end. It shares two static ScopeSignal instances,
 * one for done and one for cancel.
 */
package app.runtime;

public abstract class SpanScope {
    public static final ScopeSignal doneSignal = new ScopeSignal();
    public static final ScopeSignal cancelSignal = new ScopeSignal();

    public abstract void end();
}
