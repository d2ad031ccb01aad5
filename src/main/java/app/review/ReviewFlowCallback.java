package app.review;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.review.ReviewInfo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewFlowCallback implements OnCompleteListener<ReviewInfo> {
    public final Object arg;
    public final Object owner;

    public ReviewFlowCallback(Object owner, Object arg) {
        this.owner = owner;
        this.arg = arg;
    }

    // Launches the review flow once the review info request has succeeded.
    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // onComplete needs owner as a RequestAppReviewCommand and arg as a FragmentActivity.
        RequestAppReviewCommand command = (RequestAppReviewCommand) owner;
        FragmentActivity activity = (FragmentActivity) arg;
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            // The kind-0 callback's onComplete records a new review request.
            command.getReviewManager().launchReviewFlow(activity, reviewInfo).addOnCompleteListener(new ReviewActionCallback(command, 0));
        }
    }
}
