package app.compose.content;

import androidx.lifecycle.h_2;
import androidx.lifecycle.m_2;

import i90.l_2;

import j90.h0_2;

import u6.n_2;

/**
 * Ties a resource's lifetime to lifecycle events and keeps it in a holder shared with whoever
 * built this observer.
 */
final public class ResourceLifecycleObserver implements m_2 {

    public final MoreInfoThirdCallbackAlt owner;
    public final h0_2 resourceHolder;
    public final l_2 resourceFactory;

    public ResourceLifecycleObserver(MoreInfoThirdCallbackAlt owner, h0_2 resourceHolder, l_2 resourceFactory) {
        this.owner = owner;
        this.resourceHolder = resourceHolder;
        this.resourceFactory = resourceFactory;
    }

    @Override
    public final void K(n_2 lifecycleOwner, h_2.a_2 event) {
        int ordinal = event.ordinal();
        // event ordinal 1 creates the resource, ordinal 4 releases it
        if (ordinal == 1) {
            // The factory receives the owner; a second create event replaces the held value.
            resourceHolder.element = resourceFactory.invoke(owner);
        } else if (ordinal == 4) {
            // The holder may still be null if release arrives before any create.
            OrderActionSellUnavailableCallback disposableHandle = (OrderActionSellUnavailableCallback) resourceHolder.element;
            if (disposableHandle != null) {
                disposableHandle.dispose();
            }
            // Clearing the holder makes a repeated release event dispose nothing.
            resourceHolder.element = null;
        }
    }
}
