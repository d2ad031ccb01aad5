package app.runtime;

import java.util.Collections;
import java.util.Set;

/**
 * A listener that ignores every response, always reports code 0 and returns the immutable empty
 * set as its headers.
 */
public final class EmptyNetworkListener extends MoreInfoThirdCallback {
    @Override
    public final void onResponse(com.lansano.otpublishers.headless.Internal.Network.h_2 responseInfo, NetworkResult resp) {
    }

    @Override
    public final int getCode() {
        return 0;
    }

    @Override
    public final Set getHeaders() {
        return Collections.emptySet();
    }
}
