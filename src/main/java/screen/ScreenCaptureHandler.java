/*
 * Reacts to the platform's screenshot callback by showing a localized alert through the route
 * controller held by the config.
 */
package screen;

import android.app.Activity;

import localization.LocalizerLookup;
import app.navigation3.RouteController;
import localization.Localizer;

/**
 * Shows a localized alert when a screenshot is detected.
 */
public final class ScreenCaptureHandler implements Activity.ScreenCaptureCallback {

    public final ScreenshotAlertConfig host;

    public ScreenCaptureHandler(ScreenshotAlertConfig host) {
        this.host = host;
    }

    /**
     * Called when a screenshot is detected.
     */
    @Override
    public void onScreenCaptured() {
        // The controller and localizer are read from the config on each capture rather than
        // cached, so the alert uses whatever the config holds at that moment. Both the message key
        // and the "common.ok" button label go through LocalizerLookup.lookupOrDefault.
        ScreenshotAlertConfig cfg = host;
        RouteController controller = cfg.getRouteController();
        Localizer localizer = cfg.getLocalizationService();
        controller.showAlert(null,
                LocalizerLookup.lookupOrDefault(localizer, "lorroRen.screenshot_detected.alert.message"),
                null, LocalizerLookup.lookupOrDefault(localizer, "common.ok"),
                null, null, true);
    }
}
