/*
 * Holds one of two callbacks behind a two-argument function. Kind 0 renders the interests layout
 * with a stored state, click handlers and page counter when called with a Composer and flags. Kind
 * 1 presents a dialog for a result when called with a fragment manager and a fragment. The
 * constructor used fixes the kind and what first, second, third and action hold, and invoke casts
 * them to match.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.interests.InterestsState;

import internal.Intrinsics;

import onboarding.PageCounter;

import presentation.DialogPresenter;

import runtime.ChangedFlags;

public final class DialogCallbackFunction2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function0 action;

    /**
     * The kind parameter is ignored; this constructor always sets kind 0 and stores the confirm
     * click as action.
     */
    public DialogCallbackFunction2(InterestsState state, Function2 onInterestClick, Function0 onConfirmClick, PageCounter brameMex, int kind) {
        this.kind = 0;
        this.first = state;
        this.second = onInterestClick;
        this.action = onConfirmClick;
        this.third = brameMex;
    }

    /**
     * Sets kind 1 and maps navStart to first, navEnd to second and the dialog to third, with the
     * callback as action.
     */
    public DialogCallbackFunction2(DialogFragment dialog, Function0 callback, DialogPresenter navStart, DialogPresenter navEnd) {
        this.kind = 1;
        this.first = navStart;
        this.second = navEnd;
        this.third = dialog;
        this.action = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final int selector = kind;
        final Object first = this.first;
        switch (selector) {
            case 0 -> {
                InterestsState state = (InterestsState) first;
                Function2 onInterestClick = (Function2) second;
                PageCounter brameMex = (PageCounter) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // p2 is only unboxed and null-checked; the layout gets flags rebuilt with
                // ChangedFlags.update(1).
                InterestsLayout.render(state, onInterestClick, action, brameMex, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            default -> {
                DialogPresenter navStart = (DialogPresenter) first;
                DialogPresenter navEnd = (DialogPresenter) second;
                DialogFragment dialog = (DialogFragment) third;
                FragmentManager fragmentManager = (FragmentManager) p1;
                Fragment fragment = (Fragment) p2;
                // Both arguments must be non-null although neither is used; the presentation
                // depends only on the stored fields.
                Intrinsics.checkNotNullParameter(fragmentManager, "<unused var>");
                Intrinsics.checkNotNullParameter(fragment, "<unused var>");
                navStart.presentForResult(dialog, action, navEnd);
                return Unit.INSTANCE;
            }
        }
    }
}
