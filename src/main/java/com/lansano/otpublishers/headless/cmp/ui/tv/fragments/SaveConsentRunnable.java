package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import com.lansano.otpublishers.headless.Internal.Event.OTEvent;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public final class SaveConsentRunnable implements Runnable {
    public final ParentContainerFragment consentManager;
    public final String consentData;
    public final int eventType;

    public SaveConsentRunnable(ParentContainerFragment consentManager, String consentData, int eventType) {
        this.consentManager = consentManager;
        this.consentData = consentData;
        this.eventType = eventType;
    }

    // Saves consent, then posts the given event followed by event 17 carrying the consent data
    public void run() {
        OTLogger.c(4, "OneTrust", "Saving Consent on BG thread");
        ParentContainerFragment owner = this.consentManager;
        OTPublishersHeadlessSDK sdk = owner.getSdk();
        kotlin.jvm.internal.Intrinsics.checkNotNull(sdk);
        String consent = this.consentData;
        // The consent is saved before either event is sent, so receivers of both events observe
        // the saved state.
        sdk.saveConsent(consent);
        kotlin.jvm.internal.Intrinsics.checkNotNull(owner.getEventDispatcher());
        // The eventType event is sent after only a null check on the event dispatcher. Event 17, carrying the consent
        // string, is sent only when h is non-null.
        com.lansano.otpublishers.headless.UI.Helper.ViewHelper.sendEvent(new OTEvent(this.eventType), owner.getEventListener());
        OTEvent event = new OTEvent(17);
        event.eventLabel = consent;
        if (owner.getEventDispatcher() != null) {
            com.lansano.otpublishers.headless.UI.Helper.ViewHelper.sendEvent(event, owner.getEventListener());
        }
    }
}
