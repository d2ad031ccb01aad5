/*
 * Async step that ignores its Void input and starts a config fetch. It takes a TaskResolver from
 * the first stage's clock provider and fetches with a new ConfigRequest built from both held
 * stages.
 */
package app.runtime;

import com.google.common.util.concurrent.ListenableFuture;
import concurrent.AsyncTransform;

public final class ChainedCallback implements AsyncTransform {
    public final ComponentRegistry2 first;
    public final SecondStage second;

    public ChainedCallback(ComponentRegistry2 componentRegistry2, SecondStage secondStage) {
        this.first = componentRegistry2;
        this.second = secondStage;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        Void ignored = (Void) obj;
        ComponentRegistry2 componentRegistry2 = this.first;
        // The provider is read on each apply rather than in the constructor, so each call uses
        // whatever resolver it currently supplies.
        return ((TaskResolver) componentRegistry2.clockProvider.get()).fetchByConfig(new ConfigRequest(componentRegistry2, this.second));
    }
}
