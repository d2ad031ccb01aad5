/*
 * Ties one disposable resource to lifecycle events. A factory builds it from owner on one event,
 * and it is disposed and cleared on another. The live instance sits in a shared ObjectRef, so
 * every holder of that ObjectRef sees the same value.
 */
package app.compose.content;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.ObjectRef;

import androidx.lifecycle.LifecycleOwner;

final public class ResourceLifecycleObserver implements LifecycleEventObserver {

    public final MoreInfoThirdCallbackAlt owner;
    public final ObjectRef resourceHolder;
    public final Function1 resourceFactory;

    public ResourceLifecycleObserver(MoreInfoThirdCallbackAlt owner, ObjectRef resourceHolder, Function1 resourceFactory) {
        this.owner = owner;
        this.resourceHolder = resourceHolder;
        this.resourceFactory = resourceFactory;
    }

    @Override
    public final void K(n_2 lifecycleOwner, Lifecycle.Event event) {
        int ordinal = event.ordinal();
        // event ordinal 1 creates the resource, ordinal 4 releases it
        if (ordinal == 1) {
            resourceHolder.element = resourceFactory.invoke(owner);
        } else if (ordinal == 4) {
            OrderActionSellUnavailableCallback disposableHandle = (OrderActionSellUnavailableCallback) resourceHolder.element;
            // This is null when no create event came first, so a release without a create does
            // nothing. Clearing element afterwards keeps a second release from disposing the same
            // instance twice.
            if (disposableHandle != null) {
                disposableHandle.dispose();
            }
            resourceHolder.element = null;
        }
    }
}
