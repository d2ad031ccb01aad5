package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

/**
 * Calls C.F() each time the owner reaches ON_RESUME.
 */
public final class f1_2 implements androidx.lifecycle.m_2 {
    public final a0_2 a;

    public f1_2(a0_2 fragment) {
        this.a = fragment;
    }

    @Override // androidx.lifecycle.m_2
    public final void K(u6.n_2 source, androidx.lifecycle.h_2.a_2 event) {
        if (event.compareTo(androidx.lifecycle.h_2.a_2.ON_RESUME) == 0) {
            T vendorDetail = this.a.C;
            vendorDetail.F();
        }
    }
}
