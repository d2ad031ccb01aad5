/*
 * A four-way single-argument action selected by variant, where each branch gives its own meaning
 * to the two stored Object slots. Variant 0 attaches a View through a ViewAttacher and returns a
 * ViewAttachment pairing them. Variant 1 cancels a job, then forwards the incoming Event to a
 * listener. Variant 2 runs an ActionDispatcher over a list against a PreviewStateHolder while the
 * holder is marked active. Any other value binds an empty-state description built from search
 * layout data to an EmptyView for a SearchFragment.
 */
package app.ui.layout;

import android.view.View;

import app.channels.Listener;
import app.channels.ListenerImpl;
import kotlin.Unit;
import app.coroutines.Job;
import app.coroutines.JobHandle;
import app.events.Event;
import app.functions.ViewAttachment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.reflect.PropertyReference;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.ui.placement.PreviewState;
import app.wiring.ActionDispatcher;
import com.allevan.leapmobile.lorroren.empty.EmptyState;
import com.allevan.leapmobile.lorroren.empty.ui.EmptyView;
import com.allevan.leapmobile.lorroren.search.SearchLayoutData;
import com.allevan.leapmobile.lorroren.search.ui.SearchFragment;

import java.util.ArrayList;

public final class SearchEmptyStateAction implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    public SearchEmptyStateAction(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        Object second = this.second;
        Object first = this.first;
        // Variants 0 to 2 are tested explicitly, and every other value falls to the binding
        // branch.
        switch (variant) {
            case 0:
                {
                    ViewAttacher attacher = (ViewAttacher)first;
                    View view = (View)second;
                    attacher.attach(view);
                    // Unlike the other branches, this one returns a new ViewAttachment built from
                    // the literal 1, the attacher and the view instead of Unit.
                    return new ViewAttachment(1, attacher, view);
                }
            case 1:
                {
                    Job job = (JobHandle)first;
                    Listener listener = (ListenerImpl)second;
                    Event event = (Event)value;
                    // The job is cancelled with a null cause before the event is delivered, so
                    // cancellation has already been requested when the listener runs.
                    job.cancel(null);
                    listener.onEvent(event);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    State state = (MutableState)first;
                    ArrayList list = (ArrayList)second;
                    PreviewState.PreviewStateHolder holder = (PreviewState.PreviewStateHolder)value;
                    // A new dispatcher is built over the list on every invoke, with the literal 12
                    // as its second argument.
                    ActionDispatcher dispatcher = new ActionDispatcher(list, 12);
                    // The holder is flagged active just before dispatcher.invoke and cleared right
                    // after it.
                    holder.active = true;
                    dispatcher.invoke(holder);
                    holder.active = false;
                    // The State is read after the holder is cleared, and the value itself is not
                    // used.
                    state.getValue();
                    return Unit.INSTANCE;
                }
            default:
                {
                    SearchLayoutData data = (SearchLayoutData)first;
                    SearchFragment fragment = (SearchFragment)second;
                    EmptyView view = (EmptyView)value;
                    PropertyReference<Object>[] delegatedProperties = SearchFragment.delegatedProperties;
                    // A null view fails here, before bind is reached.
                    Intrinsics.checkNotNullParameter(view, "view");
                    // The EmptyState receives two fixed string keys, the image from the layout
                    // data, null in the fourth position and the analytics screen name. bind also
                    // receives the fragment and its view model's screen.
                    view.bind(new EmptyState("lorroRen.search.empty.title", "lorroRen.search.empty.subtitle",
                            data.emptySearchImage, null, data.analytics.screenName), fragment, fragment.getViewModel().screen);
                    return Unit.INSTANCE;
                }
        }
    }
}
