package com.lansano.otpublishers.headless.Public;

import com.lansano.otpublishers.headless.Public.Response.OTResponse;

/**
 * Told on the main thread how {@link OTPublishersHeadlessSDK#startSDK} ended.
 */
public interface OTCallback {
    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
