package app.review;

import app.lorroren.LorroRenModule;
import app.storage3.StoredProperty;
import app.storage3.UrlPlaceholderResolver;

import appreview2.AppReviewRequests;

import com.allevan.leapmobile.lorroren.appreview.localstorage.AppReviewRequest;

import java.time.Instant;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Callback shared by several listeners; kind selects the target of activity results. Only the
// review role (kind 0) stands here: the other roles merged into this class (activity results of
// the tickets screens, callbacks of library internals) have no caller in this program.
public final class ReviewActionCallback implements OnCompleteListener {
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

    // Appends a new review request to the stored list of requests.
    @Override
    public void onComplete(Task it) {
        RequestAppReviewCommand command = (RequestAppReviewCommand) target;
        UrlPlaceholderResolver settings = command.getInAppReview();
        // The list is read through one AppReviewRequests and written through a second one built
        // over the same storage.
        AppReviewRequests storedRequests = new AppReviewRequests(new LorroRenModule(settings.getInstallationStore()));
        List requests = (List) storedRequests.getRequests().get();
        AppReviewRequests updatedRequests = new AppReviewRequests(new LorroRenModule(settings.getInstallationStore()));
        StoredProperty property = updatedRequests.getRequests();
        String version = command.getAnalytics().libraryVersion();
        // The new entry, tagged with the current app version and Instant.now(), is combined with
        // the list read above.
        property.set(CollectionsKt.plus(requests, new AppReviewRequest(version, Instant.now())));
    }
}
