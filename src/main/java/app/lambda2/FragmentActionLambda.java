/*
 * Bundles four no-argument callbacks into one Function0, selected by kind. They are: scrolling a
 * schedule list to its current item, passing a login email or a favoriteable card to a Function1
 * stored in first, and handling a click on a text link annotation. Inputs sit in first and second
 * as Object and are cast back inside invoke, so each kind must be paired with matching types.
 * Every branch returns Unit.
 */
package app.lambda2;

import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleItemsUiState;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel;
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState;

import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;


public final class FragmentActionLambda implements kotlin.jvm.functions.Function0 {

    /**
     * Every value other than 0, 1 and 2 runs the link branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public FragmentActionLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The TextLinkScope argument is not stored. This constructor always builds kind 3, which the default
     * branch handles.
     */
    public FragmentActionLambda(TextLinkScope location, AnnotatedString.Range listener, UriHandler state) {
        this.kind = 3;
        this.first = listener;
        this.second = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ScheduleListFragment fragment = (ScheduleListFragment) first;
                ScheduleItemsUiState.ItemsContent itemsContent = (ScheduleItemsUiState.ItemsContent) second;
                kotlin.reflect.KProperty<Object>[] properties = ScheduleListFragment.delegatedProperties;
                fragment.getViewModel();

                // findCurrentItemIndex works on the items list taken from second. The recycler
                // view then jumps to that index through scrollToPosition rather than a smooth
                // scroll.
                int index = ScheduleListViewModel.findCurrentItemIndex(itemsContent.items);
                fragment.getBinding().recyclerView.scrollToPosition(index);
                return kotlin.Unit.INSTANCE;
            }

            // The email field is read when invoke runs, not when the lambda is built.
            case 1: {
                ((kotlin.jvm.functions.Function1) first).invoke(
                        ((GarviVexLoginState) second).email
                );
                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                ((kotlin.jvm.functions.Function1) first).invoke(
                        (SearchEntry.ViewData.CardFavoriteable) second
                );
                return kotlin.Unit.INSTANCE;
            }

            default: {
                // first holds the link range stored by the TextLinkScope constructor. Its item
                // must be a LinkAnnotation, or the cast fails.
                AnnotatedString.Range listener = (AnnotatedString.Range) first;
                UriHandler currentState = (UriHandler) second;
                LinkAnnotation state = (LinkAnnotation) listener.getItem();

                // A Url state with its own listener goes to that listener. Without one, its url
                // is opened by currentState instead.
                if (state instanceof LinkAnnotation.Url) {
                    LinkInteractionListener itemListener = ((LinkAnnotation.Url) state).getLinkInteractionListener();
                    if (itemListener != null) {
                        itemListener.onClick(state);
                    } else {
                        // An IllegalArgumentException from openUri is swallowed, so a url the
                        // handler rejects makes the click do nothing.
                        try {
                            currentState.openUri(((LinkAnnotation.Url) state).getUrl());
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                } else if (state instanceof LinkAnnotation.Clickable) {
                    // A Clickable with a null listener does nothing, and neither does any
                    // annotation that is neither Url nor Clickable.
                    LinkInteractionListener itemListener = ((LinkAnnotation.Clickable) state).getLinkInteractionListener();
                    if (itemListener != null) {
                        itemListener.onClick(state);
                    }
                }

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
