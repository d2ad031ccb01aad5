package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import com.lansano.otpublishers.headless.Internal.Event.b_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public final class SaveConsentRunnable implements Runnable {
    public final B consentManager;
    public final String consentData;
    public final int eventType;

    public SaveConsentRunnable(B consentManager, String consentData, int eventType) {
        this.consentManager = consentManager;
        this.consentData = consentData;
        this.eventType = eventType;
    }

    // Saves consent, then posts the given event followed by event 17 carrying the consent data
    public void run() {
        OTLogger.c(4, "OneTrust", "Saving Consent on BG thread");
        B owner = this.consentManager;
        OTPublishersHeadlessSDK sdk = owner.e;
        kotlin.jvm.internal.Intrinsics.b(sdk);
        String consent = this.consentData;
        // The consent is saved before either event is sent, so receivers of both events observe
        // the saved state.
        sdk.saveConsent(consent);
        kotlin.jvm.internal.Intrinsics.b(owner.h);
        // The eventType event is sent after only kotlin.jvm.internal.Intrinsics.b on h. Event 17, carrying the consent
        // string, is sent only when h is non-null.
        com.lansano.otpublishers.headless.UI.Helper.o.t(new b_2(this.eventType), owner.f);
        b_2 event = new b_2(17);
        event.d = consent;
        if (owner.h != null) {
            com.lansano.otpublishers.headless.UI.Helper.o.t(event, owner.f);
        }
    }
}
