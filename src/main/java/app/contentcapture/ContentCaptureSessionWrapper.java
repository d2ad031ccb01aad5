/*
 * Adapts a platform ContentCaptureSession to the MoreInfoThirdCallbackAlt interface by passing
 * each call straight to the session. Ids for virtual children are built from the host view's
 * autofill id, and new virtual structures are wrapped in ViewStructureHolder.
 */
package app.contentcapture;

import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import widgets.MoreInfoThirdCallbackAlt;

public final class ContentCaptureSessionWrapper implements MoreInfoThirdCallbackAlt {
    public final ContentCaptureSession session;
    public final View view;

    public ContentCaptureSessionWrapper(ContentCaptureSession session, View view) {
        this.session = session;
        this.view = view;
    }

    @Override
    public final ViewStructureHolder newVirtualViewStructure(AutofillId autofillId, long virtualId) {
        return new ViewStructureHolder(session.newVirtualViewStructure(autofillId, virtualId));
    }

    @Override
    public final void notifyViewDisappeared(AutofillId autofillId) {
        session.notifyViewDisappeared(autofillId);
    }

    @Override
    public final void notifyViewTextChanged(AutofillId autofillId, String charSequence) {
        session.notifyViewTextChanged(autofillId, charSequence);
    }

    @Override
    public final void notifyViewAppeared(ViewStructure value) {
        session.notifyViewAppeared(value);
    }

    @Override
    public final AutofillId newAutofillId(long childId) {
        // The host view's autofill id is read on every call, so child ids always follow the view's
        // current id.
        AutofillId autofillId = view.getAutofillId();
        return session.newAutofillId(autofillId, childId);
    }

    @Override
    public final void flush() {
        AutofillId autofillId = view.getAutofillId();
        // Flush reports the disappearance of a single virtual id, Long.MIN_VALUE, under the host
        // view.
        long[] ids = new long[]{Long.MIN_VALUE};
        session.notifyViewsDisappeared(autofillId, ids);
    }
}
