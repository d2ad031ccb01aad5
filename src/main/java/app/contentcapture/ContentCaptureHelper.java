/*
 * Marks a view as important for content capture using the platform value 1, which is
 * IMPORTANT_FOR_CONTENT_CAPTURE_YES.
 */
package app.contentcapture;

import android.view.View;

public final class ContentCaptureHelper {
    public static void setViewImportantForContentCapture(View view) {
        view.setImportantForContentCapture(1);
    }
}
