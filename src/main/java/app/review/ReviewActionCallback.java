package app.review;

import androidx.activity.result.ActivityResult;

import app.storage3.LocalStorage;
import app.storage3.StoredProperty;

import appreview2.AppReviewRequests;

import com.allevan.leapmobile.lorroren.appreview.localstorage.AppReviewRequest;
import com.lansano.otpublishers.headless.Internal.Helper.v_2;
import com.dranotix.tickets.eventlist.EventsContainerFragment;
import com.dranotix.tickets.transfer.TmxSendToView;

import e7.w_2;

import app.util3.o;

import io.sentry.android.core.internal.gestures.f_2;
import io.sentry.android.core.internal.gestures.g_2;

import java.time.Instant;
import java.util.List;

import l7.s0_2;

import q80.k3_2;
import q80.r0_2;

import kotlin.reflect.KProperty;

import sg.h_2;
import com.google.android.gms.tasks.Task;

import v80.s_2;

import xd0.p_2;

// Callback shared by several listeners; kind selects the target of activity results.
public final class ReviewActionCallback implements sg.d_2, k.a_2, k3_2, h_2, o.a_2, pf.b_2.a_2, p_2.b_2 {
    /**
     * Each interface method casts target to its own type, so an instance can only be used through
     * the method that matches the object it was built with.
     */
    public final int kind;
    public final Object target;

    public ReviewActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void b(r0_2 emitter) throws Exception {
        g_2 listener = (g_2) target;
        emitter.w(new f_2(listener, emitter));
    }

    @Override
    public void c(Object value) {
        // Only kind 1 goes to EventsContainerFragment; every other kind, including the 0 used for
        // RequestAppReviewCommand, is cast to TmxSendToView.
        switch (this.kind) {
            case 1:
                EventsContainerFragment.G((EventsContainerFragment) target, (ActivityResult) value);
                break;
            default:
                TmxSendToView.D((TmxSendToView) target, (ActivityResult) value);
                break;
        }
    }

    @Override
    public Object execute() {
        of.d_2 owner = (of.d_2) target;
        return owner.l();
    }

    @Override
    public void invoke(Object object) {
        w_2.c_2 builder = (w_2.c_2) object;
        builder.e0(((s0_2) target).f);
    }

    // Appends a new review request to the stored list of requests.
    @Override
    public void onComplete(Task it) {
        RequestAppReviewCommand command = (RequestAppReviewCommand) target;
        LocalStorage localStorage = command.inAppReview.localStorage;
        // The list is read through one AppReviewRequests and written through a second one built
        // over the same storage.
        AppReviewRequests storedRequests = new AppReviewRequests(v_2.J(localStorage));
        KProperty<Object>[] properties = AppReviewRequests.delegatedProperties;
        List requests = (List) storedRequests.requests.getValue(storedRequests, properties[0]).get();
        AppReviewRequests updatedRequests = new AppReviewRequests(v_2.J(localStorage));
        StoredProperty property = updatedRequests.requests.getValue(updatedRequests, properties[0]);
        String version = command.versionProvider.getVersion();
        // The new entry, tagged with the current app version and Instant.now(), is combined with
        // the list read above.
        property.set(s_2.u0(new AppReviewRequest(version, Instant.now()), requests));
    }

    @Override
    public Task then(Object task) {
        com.google.firebase.remoteconfig.internal.c_2.a_2 response = (com.google.firebase.remoteconfig.internal.c_2.a_2) target;
        return com.google.android.gms.tasks.Tasks.e(response);
    }
}
