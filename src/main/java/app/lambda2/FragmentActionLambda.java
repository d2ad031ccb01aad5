package app.lambda2;

import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleItemsUiState;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel;
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState;

import app.compose.view.y2_2;



import x0.q2_2;

public final class FragmentActionLambda implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Object first;
    public final Object second;

    public FragmentActionLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The q2_2 argument is not stored. This constructor always builds kind 3, which the default
     * branch handles.
     */
    public FragmentActionLambda(q2_2 location, androidx.compose.ui.text.AnnotatedString.c_2 listener, y2_2 state) {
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

                int index = ScheduleListViewModel.findCurrentItemIndex(itemsContent.items);
                // Scrolls to whatever index findCurrentItemIndex returns for the current items.
                fragment.getBinding().recyclerView.k0(index);
                return kotlin.Unit.INSTANCE;
            }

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
                androidx.compose.ui.text.AnnotatedString.c_2 listener = (androidx.compose.ui.text.AnnotatedString.c_2) first;
                y2_2 currentState = (y2_2) second;
                r3.m_2 state = (r3.m_2) listener.a;

                // A b_2 state with its own listener goes to that listener. Without one, its value
                // a goes to currentState instead.
                if (state instanceof r3.m_2.b_2) {
                    r3.n_2 itemListener = ((r3.m_2.b_2) state).c;
                    if (itemListener != null) {
                        itemListener.a(state);
                    } else {
                        try {
                            currentState.a(((r3.m_2.b_2) state).a);
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                } else if (state instanceof r3.m_2.a_2) {
                    r3.n_2 itemListener = ((r3.m_2.a_2) state).c;
                    if (itemListener != null) {
                        itemListener.a(state);
                    }
                }

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
