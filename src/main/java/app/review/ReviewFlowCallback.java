package app.review;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.review.ReviewInfo;

import java.util.HashMap;

import com.google.android.gms.tasks.Task;

public final class ReviewFlowCallback implements sg.d_2, sg.a_2 {
    public final Object arg;
    public final Object owner;

    public ReviewFlowCallback(Object owner, Object arg) {
        this.owner = owner;
        this.arg = arg;
    }

    // Launches the review flow once the review info request has succeeded.
    @Override
    public void onComplete(Task task) {
        // onComplete needs owner as a RequestAppReviewCommand and arg as a FragmentActivity, while
        // then needs a c_2 owner and a HashMap arg, so an instance fits only one role.
        RequestAppReviewCommand command = (RequestAppReviewCommand) owner;
        FragmentActivity activity = (FragmentActivity) arg;
        if (task.o()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.k();
            // The kind-0 callback's onComplete records a new review request.
            command.reviewManager.a(activity, reviewInfo).r(new ReviewActionCallback(command, 0));
        }
    }

    @Override
    public Object then(Task task) {
        return ((com.google.firebase.remoteconfig.internal.c_2) owner).b(task, 0L, (HashMap) arg);
    }
}
