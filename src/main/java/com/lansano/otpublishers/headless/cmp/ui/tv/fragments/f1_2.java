/*
 * Calls F() on the fragment's C each time the observed lifecycle reaches ON_RESUME, so it runs
 * again after every resume; all other events are ignored.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

public final class f1_2 implements androidx.lifecycle.LifecycleEventObserver {
    public final a0_2 a;

    public f1_2(a0_2 fragment) {
        this.a = fragment;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void K(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        if (event.compareTo(androidx.lifecycle.Lifecycle.Event.ON_RESUME) == 0) {
            T vendorDetail = this.a.C;
            vendorDetail.F();
        }
    }
}
