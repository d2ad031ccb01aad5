/*
 * Kind 0 calls a() on the a0_2 fragment's H on every ON_RESUME. Any other kind copies the target
 * state of each event into the t1_2 holder.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

public final class g1_2 implements androidx.lifecycle.LifecycleEventObserver {
    public final int a;
    public final Object b;

    public g1_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void K(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        Object obj = this.b;
        switch (this.a) {
            case 0:
                a0_2 fragment = (a0_2) obj;
                if (event.compareTo(androidx.lifecycle.Lifecycle.Event.ON_RESUME) == 0) {
                    k_2 googleVendorDetail = fragment.H;
                    googleVendorDetail.a();
                }
                return;
            default:
                ((oc0.t1_2) obj).setValue(event.getTargetState());
                return;
        }
    }
}
